/*
 * Shows a list of tagline models as RecyclerView cards. Each bind sets the tagline text. When the
 * model has a last-used date, it shows "Last Used: ..." on a light-yellow card, after passing the
 * date through FileDownloader.parseDate and formatDateTime. Otherwise the date label is hidden and
 * the card takes the secondary light colour. Taps on the text go to an ItemTapClickListener built
 * from this adapter and the bound position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.TextShuffleModel
import com.adbanao.R

class TaglineAdapter(
    val list: List<TextShuffleModel>,
    val onTaglineSelect: (TextShuffleModel) -> Unit
) : RecyclerView.Adapter<TaglineAdapter.TaglineViewHolder>() {

    class TaglineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val taglineText: TextView = itemView.findViewById(R.id.txtTagline)
        val lastUsedDateText: TextView = itemView.findViewById(R.id.lastUsedDate)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TaglineViewHolder, position: Int) {
        // Both branches set visibility and card colour because holders are recycled. Without this,
        // a dateless row bound into a holder that last showed a dated row would keep the old label
        // and the yellow card.
        if (list[position].lastUsedDate != null) {
            holder.lastUsedDateText.visibility = View.VISIBLE
            holder.lastUsedDateText.text =
                "Last Used: ${
                    FileDownloader.formatDateTime(
                        FileDownloader.parseDate(list[position].lastUsedDate!!))
                }"
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.cardView.context,
                    R.color.too_light_yellow
                )
            )
        } else {
            holder.lastUsedDateText.visibility = View.GONE
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.cardView.context,
                    R.color.secondary_light_color
                )
            )
        }
        holder.taglineText.text = list[position].text

        // The listener is set on every bind, so a recycled holder carries the position it
        // currently shows.
        holder.taglineText.setOnClickListener(ItemTapClickListener(this, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaglineViewHolder {

        return TaglineViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.product_ad_tagline_item,
                parent,
                false
            )
        )
    }

}
