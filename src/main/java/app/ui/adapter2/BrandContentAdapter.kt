/*
 * Shows brand content entries as rows, each with a thumbnail, title, brand name, formatted publish
 * date and a video badge. Rows come from the list handed in at construction, and the adapter has
 * no method that changes it. Tapping a row hands off to ItemInvokeClickListener, which receives
 * this adapter and the row's position.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.admin.model.BrandRawContent
import com.adbanao.R
import com.bumptech.glide.Glide

class BrandContentAdapter(@JvmField val items: List<BrandRawContent>, @JvmField val itemClickListener: (BrandRawContent) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder below only ever creates BrandContentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BrandContentViewHolder).apply {
            val currentItem = items[position]
            // load thumbnail
            Glide.with(holder.thumbnail.context).load(currentItem.mediaUrl).into(holder.thumbnail)

            titleView.text = currentItem.title

            brandNameView.text = currentItem.brandName

            val rawDate = currentItem.createdAt
            // createdAt is parsed and then re-formatted by FileDownloader's helpers, so those
            // helpers decide the date format shown.
            val dateObj = FileDownloader.parseDate(rawDate)
            dateView.text = FileDownloader.formatDate(dateObj)

            // Only the exact mediaType "video" shows the badge. Both branches are set on every
            // bind because recycled holders keep the previous row's visibility, and GONE also
            // drops the badge's space.
            videoIndicator.visibility = if (currentItem.mediaType == "video") View.VISIBLE else View.GONE

            // A new listener is built on each bind and carries the position the row had at that
            // bind.
            itemView.setOnClickListener(ItemInvokeClickListener(this@BrandContentAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrandContentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_raw_brand_content, parent, false)
        )
    }

    /**
     * Looks up its views once per inflated row, so binding does no findViewById calls.
     */
    class BrandContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val titleView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.titleTextView)
        val dateView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.dateOfPublish)
        val videoIndicator: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.videoIndicatorView)
        val brandNameView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.brandNameTextView)
    }
}
