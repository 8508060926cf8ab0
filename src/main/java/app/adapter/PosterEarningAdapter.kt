/*
 * Lists earnings per poster with sample image, template name, publish date and amount. Each bind
 * reads one PosterWiseEarning and writes to the four views that the holder found once. The
 * created_at string goes through FileDownloader.parseDate and formatDisplayDate, and the amount
 * goes through formatIndianCurrency.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.content_creator.model.PosterWiseEarning
import com.adbanao.R
import com.bumptech.glide.Glide

class PosterEarningAdapter(
    val earnings: List<PosterWiseEarning>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return earnings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only PosterEarningViewHolder.
        val viewHolder = holder as PosterEarningViewHolder
        val earning = earnings[position]

        Glide.with(viewHolder.posterImage.context)
            .load(earning.sampleImage)
            .into(viewHolder.posterImage)

        viewHolder.posterName.text = earning.templateName
        viewHolder.publishDate.text = FileDownloader.formatDisplayDate(FileDownloader.parseDate(earning.created_at))
        // The rupee sign and a space come before the formatted totalEarning.
        viewHolder.earningText.text = "\u20b9 " + FileDownloader.formatIndianCurrency(earning.totalEarning)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PosterEarningViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_poster_wise_earning, parent, false)
        )
    }

    /**
     * Finds the four views once per inflated row, so binding only sets their content.
     */
    class PosterEarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val posterName = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.posterNameTextView)
        val publishDate = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.dateOfPublish)
        val earningText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.earningTextView)
    }
}
