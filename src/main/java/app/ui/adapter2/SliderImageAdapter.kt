/*
 * Shows a reorderable strip of images decoded from file paths, each with edit and delete buttons.
 * As an ItemDragListener, onItemMove reorders the backing list, and onItemSelected and onItemClear
 * paint the dragged row white and then gray. Delete taps go to itemRemove with the row's current
 * adapter position. Edit and image taps build a PageSelectClickListener from this adapter and that
 * position. The adapter itself never removes items.
 */
package app.ui.adapter2

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.helper.drag.ItemDragListener
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Collections

class SliderImageAdapter(private val list : MutableList<String>, val itemSelected : (Int) -> Unit, val itemRemove : (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemDragListener {

    @JvmField var selectedIndex = 0


    class SliderImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val editButton : ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iv_slider_edit)
        val deleteButton : ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iv_slider_delete)
        val imageView : ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iv_slider_image)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SliderImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.slider_images, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SliderImageViewHolder

        // adapterPosition is read at tap time rather than captured at bind, so it stays correct
        // after drags move the row. It is -1 (RecyclerView.NO_POSITION) while the row has no
        // position.
        holder.deleteButton.setOnClickListener { itemRemove(holder.adapterPosition) }
        // Edit reports this row's position and stores it, as tapping its thumbnail does.
        holder.editButton.setOnClickListener { PageSelectClickListener(this, holder.adapterPosition).onClick(it) }
        holder.imageView.setOnClickListener { PageSelectClickListener(this, holder.adapterPosition).onClick(it) }

        val mediaPath = list[position]

        // decodeFile returns null when the path cannot be decoded, and Glide then treats the null
        // model as a failed load and shows the error drawable.
        val bitmap = BitmapFactory.decodeFile(mediaPath)

        Glide.with(holder.imageView.context)
            .load(bitmap)
            .transform(RoundedCorners(14))
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.placeholder).into(holder.imageView)
    }

    /**
     * Adjacent swaps keep the other items in order. Moving from 1 to 3 swaps (1,2) and then (2,3),
     * so the item ends at 3 and the old items 2 and 3 shift up one place. Moving from 3 to 1 swaps
     * (3,2) and then (2,1). A single notifyItemMoved then reports the move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            var i = fromPosition
            while (i > toPosition) {
                Collections.swap(list, i, i - 1)
                i--
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSelected(itemView: SliderImageViewHolder?) {
        itemView?.itemView!!.setBackgroundColor(Color.WHITE)
    }

    override fun onItemClear(itemView: SliderImageViewHolder) {
        itemView.itemView.setBackgroundColor(Color.GRAY)
    }
}
