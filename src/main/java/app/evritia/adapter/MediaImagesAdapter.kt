/*
 * Shows the images picked for a card, each with a close button whose listener is built from this
 * adapter and the row position. A row prefers its local uri and otherwise uses imageUrl. Once an
 * upload completes, ImageUploadCompleteListener clears uri and sets imageUrl, so the same row then
 * loads from the remote address.
 */
package app.evritia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.UploadImageViewModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MediaImagesAdapter(
    val items: List<UploadImageViewModel>,
    val onItemRemove: (Int) -> Unit
) : RecyclerView.Adapter<MediaImagesAdapter.MediaViewHolder>() {

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_digi_media)
        val closeView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_digi_media_close)
    }

    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_digi_card_media_images, parent, false)
        )

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // The position is fixed when the row is bound, so after an item is removed the rows below
        // must be rebound for their close buttons to carry the right index.
        holder.closeView.setOnClickListener(PositionClickListener(this, position))
        val item = items[position]
        // Both branches use the placeholder while loading and on failure, and round the corners by
        // the same 14 px.
        if (item.uri != null) {
            Glide.with(holder.imageView.context)
                .load(item.uri!!)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .transform(RoundedCorners(14))
                .into(holder.imageView)
        } else {
            Glide.with(holder.imageView.context)
                .load(item.imageUrl)
                .error(com.adbanao.R.drawable.placeholder)
                .placeholder(com.adbanao.R.drawable.placeholder)
                .transform(RoundedCorners(14))
                .into(holder.imageView)
        }
    }

    override fun getItemCount() = items.size

}
