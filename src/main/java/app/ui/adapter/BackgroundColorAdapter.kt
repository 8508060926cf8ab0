/*
 * Shows background colour swatches as a grid of ImageViews, one per BackgroundColorModel, with as
 * many rows as the list has entries. Each bind attaches a BackgroundColorClickListener built from
 * this adapter and the row's position. Row 0 always shows the picker drawable, so the colour code
 * stored in entry 0 is never drawn.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.BackgroundColorModel
import com.adbanao.R

class BackgroundColorAdapter(@JvmField val backgroundColorList:ArrayList<BackgroundColorModel>,@JvmField val onItemClick:(BackgroundColorModel)->Unit):RecyclerView.Adapter<ViewHolder>() {

    class BackgroundColorViewHolder(itemView: View) : ViewHolder(itemView) {
        var colorView: ImageView = itemView.findViewById(R.id.backgroundColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = BackgroundColorViewHolder (
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_background_color, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as BackgroundColorViewHolder

        // A new listener is attached on every bind. It replaces the one left from the holder's
        // earlier position when the holder is recycled.
        holder.itemView.setOnClickListener(BackgroundColorClickListener(this, position))
        // the first entry opens the colour picker
        if(position==0)
            holder.colorView.setBackgroundResource(R.drawable.ic_color_picker)
        else
            holder.colorView.setBackgroundColor(backgroundColorList[position].backgroundColorCode)

    }

    override fun getItemCount(): Int {
        return backgroundColorList.size
    }
}
