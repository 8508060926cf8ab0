/*
 * Shows sticker previews in a list. Each bind loads the preview behind a progress placeholder and
 * attaches a StickerClickListener holding this adapter and the bound position. onStickerClick
 * receives two strings, a sticker and a tag, rather than a Sticker object.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Sticker
import com.adbanao.R
import app.glide.ImageLoader

class StickerAdapter(
    val stickers: List<Sticker>,
    val onStickerClick: (sticker: String, tag: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_sticker, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerViewHolder
        val sticker = stickers[position]


        // Only a loading placeholder is set, and no error drawable is configured.
        ImageLoader.with(viewHolder.imageView.context).load(sticker.previewImage)
            .placeholder(R.drawable.progress_amimation).into(viewHolder.imageView)

        // The listener keeps the position from bind time, not the Sticker itself.
        viewHolder.itemView.setOnClickListener(StickerClickListener(this, position))

    }

    override fun getItemCount(): Int = stickers.size
}
