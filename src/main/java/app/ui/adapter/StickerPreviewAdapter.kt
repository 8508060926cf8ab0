/*
 * Shows at most four sticker thumbnails. When more than three stickers exist, the fourth cell
 * shows an overlay reading +N More, where N is list.size - 3. Each thumbnail and the overlay get
 * listener objects built only from this adapter, so no position or sticker is handed to them.
 * itemClickCallback is kept as a field for their use.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.glide.ImageLoader

class StickerPreviewAdapter(
        val list: ArrayList<SortTemplateModel>,
        val itemClickCallback : () -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StickerViewHolder
        ImageLoader.with(holder.itemView.context)
                .load(list[position].sampleImage)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.stickerImage)

        // New listeners are created on each bind and receive just the adapter.
        holder.itemView.setOnClickListener(ClearButtonListener(this))
        holder.stickerCountLayout.setOnClickListener(ResetListener(this))
        // With 10 stickers, four cells are bound, and the fourth reads "+7" above "More", standing
        // in for stickers four through ten.
        if (position == 3) {
            holder.stickerCountLayout.visibility = View.VISIBLE
            holder.moreCountText.text = "+${list.size - 3}\nMore"

            if (list.size > 3) {
                holder.stickerCountLayout.visibility = View.VISIBLE
                holder.moreCountText.text = "+${list.size - 3}\nMore"
            } else {
                holder.stickerCountLayout.visibility = View.GONE
            }
        } else {
            // Every other position hides the overlay, so a recycled fourth cell loses it.
            holder.stickerCountLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_original_wp_sticker, parent, false))
    }

    override fun getItemCount(): Int {
        // Caps the row count at 4: 2 stickers give 2 rows, and 7 stickers give 4.
        return if (list.size < 4) {
            list.size
        } else {
            4
        }
    }

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgSticker)
        val stickerCountLayout = itemView.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.stickerCount)
        val moreCountText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtMoreStickerCount)
    }
}
