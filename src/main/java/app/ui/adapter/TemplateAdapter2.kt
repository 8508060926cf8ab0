/*
 * Shows a grid of templates or effects. An item whose id is useOriginalId is drawn as a "use
 * original" text row instead of an image. That row's click goes to ResetClickListener2, and every
 * other row's click goes to ItemPositionClickListener with its position; both are built with this
 * adapter. isEffect is fixed at construction and picks one layout for every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R

class TemplateAdapter2(
    @JvmField val items: List<GetTemplatesModel>,
    private var isEffect: Boolean,
    @JvmField val callback: (GetTemplatesModel) -> Unit,
    @JvmField val onOriginalClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Sentinel id compared with each item's id on bind to mark the "use original" row.
         */
        const val useOriginalId = "-1"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as TemplateViewHolder
        // Both branches set the visibility of both views because holders are recycled between the
        // two kinds of row.
        if (items[position].id == useOriginalId) {
            holder.useOriginalTextView.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
            holder.itemView.setOnClickListener(ResetClickListener2(this))
        } else {
            holder.useOriginalTextView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            val imagePath = items[position].sample_image
            // A null sample_image leaves the view empty. Otherwise the progress drawable shows while
            // loading and the placeholder shows on failure.
            if (imagePath != null) {
                ImageLoader.with(holder.imageView.context)
                    .load(imagePath)
                    .placeholder(R.drawable.progress_amimation)
                    .error(R.drawable.placeholder)
                    .into(holder.imageView)
            } else {
                ImageLoader.with(holder.imageView.context).clear(holder.imageView)
            }
            // The listener keeps the position passed to this bind.
            holder.itemView.setOnClickListener(ItemPositionClickListener(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows share one view type, so this choice applies to the whole list.
        return if (isEffect)
            TemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_effect, parent, false))
        else
            TemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_frame_grid, parent, false))
    }

    class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both layouts must contain the imageView and textViewUseOriginal ids, because one holder
         * class serves either layout.
         */
        val imageView: ImageView = view.findViewById(R.id.imageView) as ImageView
        val useOriginalTextView: TextView = view.findViewById(R.id.textViewUseOriginal) as TextView
    }
}
