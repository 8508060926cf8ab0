/*
 * Shows the chosen Source images, each with a delete button. It reads the caller's selectedImages
 * list directly, so the count and every bind reflect what that list holds at the moment they run.
 * Delete taps reach a PositionInvokeClickListener built with the adapter and position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.model.Source
import com.adbanao.R
import com.bumptech.glide.Glide

class SelectedImageAdapter(
    val selectedImages: ArrayList<Source>,
    val onDeleteClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return selectedImages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectedImageViewHolder
        val source = selectedImages[position]

        Glide.with(viewHolder.posterImage.context)
            .load(source.tiny)
            .into(viewHolder.posterImage)

        // The position is fixed at bind time, so after an item is removed, rows that are not
        // rebound still carry their old index.
        viewHolder.deleteButton.setOnClickListener(PositionInvokeClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ai_horizontal_adapter, parent, false)
        )
    }

    class SelectedImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_posterImage)
        val deleteButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.deleteButton)
    }
}
