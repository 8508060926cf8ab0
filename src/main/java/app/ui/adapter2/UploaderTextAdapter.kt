/*
 * Shows uploader text entries as tappable rows, backed by an AsyncListDiffer that diffs each
 * submitted list and applies the row changes to this adapter. Binding and the item count both read
 * the differ's current list. A tap runs BrandKitTextClickListener, which receives this adapter and
 * the row's position.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.BrandKitOptionDialog
import com.alvovan.adbanao.admin.model.UploaderContent
import com.adbanao.R

/**
 * Starts empty; rows appear only after a list is submitted to differ.
 */
class UploaderTextAdapter(
        @JvmField val uploaderCallback: BrandKitOptionDialog.BrandKitListener
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = TextContentDiffCallback()
    val differ: AsyncListDiffer<UploaderContent> = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    private fun getCurrentItems(): List<UploaderContent> {
        return differ.currentList
    }

    override fun getItemCount(): Int {
        return getCurrentItems().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bound item and the item count come from the same differ list.
        val currentItem = getCurrentItems()[position]
        (holder as TextItemViewHolder).apply {
            // The text is reset on every bind, so a recycled row never keeps the previous item's
            // text.
            textView.text = currentItem.text
            // Looks up the item at tap time from the differ's current list, using the row's
            // position.
            textView.setOnClickListener { BrandKitTextClickListener(this@UploaderTextAdapter, adapterPosition).onClick(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.text_layout_item, parent, false)
        )
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter instance.
     */
    inner class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textView)
    }

    /**
     * Items match only when they are equal by ==, and an id change then redraws the matched row.
     * Submitting a new list of equal items with the same ids changes no rows.
     */
    class TextContentDiffCallback : DiffUtil.ItemCallback<UploaderContent>() {
        override fun areItemsTheSame(oldItem: UploaderContent, newItem: UploaderContent): Boolean {
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(oldItem: UploaderContent, newItem: UploaderContent): Boolean {
            return oldItem.id == newItem.id
        }

    }

}
