/*
 * Shows rejected posters with sample image, name and rejection reason, plus edit and delete
 * buttons when showActions is true. posters and showActions are var, but the adapter sends no
 * change notification itself, so a new value appears only on rows bound after it is set.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.SortTemplateAdapter
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.bumptech.glide.Glide

class RejectedPosterAdapter(
    var posters: List<SortTemplateModel>,
    var showActions: Boolean,
    val actionCallback: SortTemplateAdapter.SortTemplateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return posters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RejectedPosterViewHolder
        val poster = posters[position]

        Glide.with(viewHolder.posterImage.context)
            .load(poster.sampleImage)
            .into(viewHolder.posterImage)

        viewHolder.posterName.text = poster.templateName
        viewHolder.rejectReason.text = poster.rejectReason

        // When showActions is false, the buttons are hidden, but listeners from an earlier bind of
        // this holder stay attached.
        if (showActions) {
            // Edit takes the secondary listener and delete the primary one; both get the adapter
            // and the position at bind time.
            viewHolder.editButton.setOnClickListener(ItemSecondaryClickListener(this, position))
            viewHolder.deleteButton.setOnClickListener(ItemPrimaryClickListener(this, position))
            viewHolder.editButton.visibility = View.VISIBLE
            viewHolder.deleteButton.visibility = View.VISIBLE
        } else {
            viewHolder.editButton.visibility = View.GONE
            viewHolder.deleteButton.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RejectedPosterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_rejected_poster_show, parent, false)
        )
    }

    /**
     * Looks up the image, texts and both buttons once when the row is inflated.
     */
    class RejectedPosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val posterName = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.posterNameTextView)
        val rejectReason = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.rejectReason)
        val editButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.ivPosterEdit)
        val deleteButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.deleteView)
    }
}
