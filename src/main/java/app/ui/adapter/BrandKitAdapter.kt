/*
 * Lists brand kit entries, each drawn as an icon from a drawable resource id with a display name
 * under it. The adapter keeps the Context it is given and uses it to resolve icons at bind time,
 * while rows are inflated from the parent's context. Taps on each row's box view, not the whole
 * row, go to a BrandKitClickListener holding this adapter and the bound position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.BrandKitModel
import com.adbanao.R

class BrandKitAdapter(
    var context: Context,
    var brandKitList: ArrayList<BrandKitModel>,
    val onItemClick: (BrandKitModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BrandKitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_brandKitAdapter)
        val nameView: TextView = itemView.findViewById(R.id.tv_brandKitAdapter)
        val boxView: View = itemView.findViewById(R.id.boxRelativeLayout)
    }

    override fun getItemCount(): Int = brandKitList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_brand_kit, parent, false
        )

        return BrandKitViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as BrandKitViewHolder

        // The listener is set on boxView rather than itemView, so touches outside that box do
        // nothing. It is rebuilt on every bind with the current position.
        viewHolder.boxView.setOnClickListener(BrandKitClickListener(this, position))
        // brandKitIcon must be a drawable resource id; a null throws here.
        viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context,brandKitList[position].brandKitIcon!!))
        viewHolder.nameView.text = brandKitList.get(position).displayName
    }
}
