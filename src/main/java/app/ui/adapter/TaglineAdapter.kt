/*
 * Lists product taglines as text rows showing each item's slogan. Taps on the text view go to
 * TaglineClickListener with this adapter and the position. The onTaglineSelect function is kept as
 * a property and is not called inside this class.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.ProductTaglineItem
import com.adbanao.R

class TaglineAdapter(
    val taglines:List<ProductTaglineItem>,
    val onTaglineSelect: ((ProductTaglineItem) -> Unit)
):RecyclerView.Adapter<TaglineAdapter.TaglineViewHolder>() {

    class TaglineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taglineText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtTagline)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaglineViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.product_ad_tagline_item,parent,false)
        return TaglineViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: TaglineViewHolder, position: Int) {
        holder.taglineText.text = taglines[position].slogan
        // The listener sits on the text view rather than on itemView, so only taps on the text
        // itself are handled.
        holder.taglineText.setOnClickListener ( TaglineClickListener(this,position) )
    }

    override fun getItemCount(): Int {
        return taglines.size
    }

}
