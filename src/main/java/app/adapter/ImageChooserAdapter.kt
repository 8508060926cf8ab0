/*
 * Shows Source items for picking and records the picks in the caller's selectedItems list, which
 * is changed in place. onBindViewHolder loads each item's tiny image and shows or hides the play
 * and select controls according to showVideoControls. It also attaches listeners that carry the
 * adapter, position and holder, and it paints the border from the current selection.
 * toggleSelection changes the selection and reports each change through onImageSelected.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.model.Source
import com.adbanao.R
import com.bumptech.glide.Glide

class ImageChooserAdapter(
    val items: List<Source>,
    val selectedItems: ArrayList<Source>,
    val selectionLimit: Int,
    val showVideoControls: Boolean,
    val onImageSelected: () -> Unit,
    val onVideoPlay: (Source) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cases are checked in order: an already selected item is removed, a limit of 1 replaces
     * the selection, an item under the limit is added, and anything else is refused with a toast.
     * Example: with selectionLimit 3 and two items picked, a new tap adds a third, and a fourth
     * tap shows the toast. With a limit of 0 or less, every tap on an unselected item shows the
     * toast.
     */
    fun toggleSelection(position: Int, holder: ImageChooserViewHolder) {
        // contains and remove go by Source equality, so equal items at different positions count
        // as one pick.
        if (selectedItems.contains(items[position])) {
            selectedItems.remove(items[position])
            // Only this holder's border changes; other rows keep theirs until they are rebound.
            holder.selectedBorder.setBackgroundResource(0)
            onImageSelected()
        } else if (selectionLimit == 1) {
            selectedItems.clear()
            selectedItems.add(items[position])
            // The row that was picked before can be any row, so every row is redrawn to clear its
            // border.
            notifyDataSetChanged()
            onImageSelected()
        } else if (selectedItems.size < selectionLimit) {
            selectedItems.add(items[position])
            holder.selectedBorder.setBackgroundResource(R.drawable.yellow_think_border)
            onImageSelected()
        } else {
            Toast.makeText(
                holder.itemView.context,
                "You can not select more images",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageChooserViewHolder
        val item = items[position]
        val showControls = showVideoControls

        Glide.with(viewHolder.posterImage.context)
            .load(item.tiny)
            .into(viewHolder.posterImage)

        if (showControls) {
            viewHolder.playButton.visibility = View.VISIBLE
            viewHolder.selectButton.visibility = View.VISIBLE
        } else {
            viewHolder.playButton.visibility = View.GONE
            viewHolder.selectButton.visibility = View.GONE
        }

        viewHolder.selectButton.setOnClickListener(HolderClickListener(this, position, viewHolder))
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, position, viewHolder))

        // The border is set on every bind, so a recycled row never keeps the highlight of the item
        // it showed earlier.
        viewHolder.selectedBorder.setBackgroundResource(if (selectedItems.contains(items[position])) R.drawable.yellow_think_border else 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageChooserViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_ai_image_chooser, parent, false)
        )
    }

    class ImageChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_posterImage)
        val playButton = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.playImageView)
        val selectedBorder: View = itemView.findViewById(com.alvovan.adbanao.R.id.selectedBorder)
        val selectButton: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.videoSelectButton)
    }
}
