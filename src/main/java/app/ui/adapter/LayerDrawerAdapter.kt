/*
 * Lists the layers of an editing canvas, one row per view in layerDrawerList. Each row has a
 * visibility toggle, a lock toggle and a preview: the text for text layers, an image for sticker
 * layers. getItemCount and onBindViewHolder each iterate the sequence, so it must allow repeated
 * iteration and yield the same views both times. Clicks are handled by listener objects that
 * receive the layer view and the row holder, plus this adapter for lock toggles.
 */
package app.ui.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sticker.AutofitTextView
import app.sticker.StickerView
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import com.adbanao.R
import app.glide.ImageLoader
import java.io.File

class LayerDrawerAdapter(
    var layerDrawerList: Sequence<View>,
    @JvmField val onLockStateChange: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = layerDrawerList.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layer_drawer, parent, false)
        return LayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LayerViewHolder
        // The sequence is copied to a list on every bind, so binding n rows costs n full passes.
        // The bounds check leaves a row untouched if the sequence has shrunk since getItemCount
        // was read.
        val list = layerDrawerList.toList()
        if (position >= 0 && position < list.size) {
            val view = list[position]
            holder.visibilityImage.setImageResource(
                if (view.visibility == View.VISIBLE) {
                    R.drawable.ic_visibility_black_24dp
                } else {
                    R.drawable.ic_visibility_off
                }
            )
            holder.visibilityImage.setOnClickListener(
                LayerVisibilityToggleListener(
                    view,
                    holder
                )
            )

            if (view is AutofitTextView) {
                holder.lockImage.setImageResource(
                    if (view.field_three != "LOCKED") {
                        R.drawable.ic_lock_open_black_24dp
                    } else {
                        R.drawable.ic_lock_outline
                    }
                )
                // Text layers show their text as the preview and hide the image view, which a
                // recycled row may have left visible.
                holder.sampleImage.visibility = View.GONE
                holder.textView.visibility = View.VISIBLE
                holder.textView.text = view.text
                holder.lockImage.setOnClickListener(
                    LockToggleListener(
                        view,
                        holder,
                        this
                    )
                )
            } else if (view is StickerView) {
                holder.lockImage.setImageResource(
                    if (view.field_three != "LOCKED") {
                        R.drawable.ic_lock_open_black_24dp
                    } else {
                        R.drawable.ic_lock_outline
                    }
                )
                holder.sampleImage.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
                try {
                    // The preview uses the fontStyle value from getComponentInfo1 when it is
                    // non-empty, and otherwise loads drawableId as a local file path. Any
                    // exception from either is logged, and the row still gets its lock listener.
                    if (!view.getComponentInfo1().fontStyle.isNullOrEmpty()) {
                        ImageLoader.with(holder.sampleImage.context)
                            .load(view.getComponentInfo1().fontStyle)
                            .into(holder.sampleImage)
                    } else if (view.drawableId != null) {
                        ImageLoader.with(holder.sampleImage.context)
                            .load(Uri.fromFile(File(view.drawableId)))
                            .into(holder.sampleImage)
                    }
                } catch (e: Exception) {
                    android.util.Log.e("LayerDrawerAdapter", "exception " + e.message)
                }
                holder.lockImage.setOnClickListener(
                    StickerLockClickListener(
                        view,
                        holder,
                        this
                    )
                )
            } else if (view is VideoStickerView) {
                holder.lockImage.setImageResource(
                    if (view.field_three != "LOCKED") {
                        R.drawable.ic_lock_open_black_24dp
                    } else {
                        R.drawable.ic_lock_outline
                    }
                )
                holder.sampleImage.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
                // Video sticker layers follow the same fontStyle-first preview rule.
                if (!view.getComponentInfo1().fontStyle.isNullOrEmpty()) {
                    ImageLoader.with(holder.sampleImage.context)
                        .load(view.getComponentInfo1().fontStyle)
                        .into(holder.sampleImage)
                } else {
                    ImageLoader.with(holder.sampleImage.context)
                        .load(Uri.fromFile(File(view.drawableId)))
                        .into(holder.sampleImage)
                }
                holder.lockImage.setOnClickListener(
                    VideoStickerLockClickListener(
                        view,
                        holder,
                        this
                    )
                )
            } else {
                // Any other view kind has no lock control. The icon and its click listener are
                // cleared so that a recycled row does not keep a previous layer's lock.
                holder.lockImage.setImageDrawable(null)
                holder.lockImage.setOnClickListener(null)
            }
        }
    }

    class LayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField var visibilityImage: ImageView = itemView.findViewById(R.id.iv_visibility)
        @JvmField var lockImage: ImageView = itemView.findViewById(R.id.iv_lock)
        var textView: TextView = itemView.findViewById(R.id.textView)
        var sampleImage: ImageView = itemView.findViewById(R.id.sampleImageView)
    }
}
