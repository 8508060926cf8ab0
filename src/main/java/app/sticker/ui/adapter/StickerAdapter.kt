/*
 * Shows SortTemplateModel sample images in sticker cells and, unless readOnly is set, gives each
 * cell an ItemActionClickListener built from the adapter and the bound position. readOnly is
 * mutable but read only while binding, so a change reaches cells only as they are rebound.
 */
package app.sticker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

import app.glide.ImageLoader

class StickerAdapter(
    @JvmField val items: List<SortTemplateModel>,var readOnly : Boolean,
    @JvmField val itemClickCallback: (SortTemplateModel) -> Unit
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_whatsapp_sticker, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        // Visibility is reset on every bind because holders are recycled between positions.
        holder.imageView.visibility = View.VISIBLE
        // A null sampleImage starts no load, so no placeholder or error drawable is applied;
        // the view is cleared instead.
        items[position].sampleImage?.let {
            ImageLoader.with(holder.imageView.context).load(it)
                .placeholder(R.drawable.progress_amimation)
                .error(R.drawable.placeholder)
                .into(holder.imageView)
        } ?: holder.imageView.setImageDrawable(null)
        if (!readOnly) {
            holder.itemView.setOnClickListener(ItemActionClickListener(this, position))
        } else {
            // Clearing the listener stops a recycled cell from keeping a click handler from an
            // earlier bind that was not read-only.
            holder.itemView.setOnClickListener(null)
        }
    }

    class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }
}
