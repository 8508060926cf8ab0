/*
 * A RecyclerView adapter that lists template layouts as image cards with a creation date and hands
 * the tapped GetTemplatesModel to callback. On bind, the image is made visible and the date text
 * is cleared first. Both are filled only when sample_image is non-null: the image loads through
 * ImageLoader with a progress placeholder and an error drawable. created_at is turned into display
 * text by FileDownloader.parseDate followed by formatDate.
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
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import app.glide.ImageLoader

class LayoutAdapter(
    @JvmField val list: List<GetTemplatesModel>,
    @JvmField val callback: (GetTemplatesModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.admin_layout_adapter, parent, false)
        return LayoutViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val layoutViewHolder = holder as LayoutViewHolder
        layoutViewHolder.imageView.visibility = View.VISIBLE
        // The date is cleared up front so that a recycled card whose new item has no sample_image
        // shows no stale date.
        layoutViewHolder.dateText.text = ""
            val templates  = list[position].sample_image
        if (templates != null) {
            val sttDate = list[position].created_at.toString()
            ImageLoader.with(layoutViewHolder.imageView.context).load(templates).placeholder(R.drawable.progress_amimation).error(R.drawable.placeholder).into(layoutViewHolder.imageView)
            // The display text is the literal "Date- " followed by the date that formatDate builds
            // from the parsed created_at string.
            layoutViewHolder.dateText.text = "Date- " + FileDownloader.formatDate(
                FileDownloader.parseDate(sttDate)
            )
        }

        // A tap anywhere on the card passes the item at the bound position to callback.
        layoutViewHolder.itemView.setOnClickListener {
            callback(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class LayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageViewLayout)
        val dateText: TextView = itemView.findViewById(R.id.txtDate)
        val relativeLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }

}
