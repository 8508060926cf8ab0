/*
 * Shows uploader stickers as image thumbnails, backed by an AsyncListDiffer. Callers push new
 * lists through the public differ, which diffs them off the main thread and then applies the row
 * changes to this adapter. Both the item count and each bind read the differ's current list.
 * Tapping a thumbnail runs BrandKitImageClickListener, which receives this adapter and the row's
 * position.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.BrandKitOptionDialog
import com.alvovan.adbanao.admin.model.UploaderContent
import com.adbanao.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Receives no items at construction; rows only appear after a list is submitted to differ.
 */
class UploaderStickerAdapter(
        @JvmField val uploaderCallback: BrandKitOptionDialog.BrandKitListener
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val diffCallback = UploaderContentDiffCallback()
    /**
     * AdapterListUpdateCallback forwards the computed inserts, removals, moves and changes to this
     * adapter's notify methods, so no separate notify call is needed after submitList.
     */
    val differ: AsyncListDiffer<UploaderContent> = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    override fun getItemCount(): Int {
        return getCurrentItems().size
    }

    private fun getCurrentItems(): List<UploaderContent> {
        return differ.currentList
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.imageView)
    }

    /**
     * Two items count as the same row only when they are equal by ==, and a matched row is redrawn
     * only when their ids differ. When an item stops being equal to its old version, the differ
     * treats it as a removal plus an insertion rather than an in-place update.
     */
    class UploaderContentDiffCallback : DiffUtil.ItemCallback<UploaderContent>() {
        override fun areItemsTheSame(oldItem: UploaderContent, newItem: UploaderContent): Boolean {
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(oldItem: UploaderContent, newItem: UploaderContent): Boolean {
            return oldItem.id == newItem.id
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads from the same list that getItemCount uses, so the item count and the bound item
        // stay in step.
        val currentItem = getCurrentItems()[position]
        (holder as StickerViewHolder).apply {
            val imageView = this.thumbnail
            // Reads the item from the differ's list at tap time, by the row's position at that time.
            imageView.setOnClickListener { BrandKitImageClickListener(this@UploaderStickerAdapter, adapterPosition).onClick(it) }
            // Caches both the source and the decoded image on disk. No transformation or crossfade
            // is applied, and the animated placeholder shows until the image arrives.
            app.glide.ImageLoader.with(imageView.context).load(currentItem.image_url).dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .placeholder(R.drawable.progress_amimation).into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_sticker, parent, false)
        )
    }
}
