/*
 * Binds testimonial cards through a ListAdapter diffed by TestimonialDiffCallback, showing each
 * person's name and details beside a video thumbnail. The thumbnail is fetched with Glide from an
 * image URL derived from the testimonial's video link. An animated placeholder shows until it
 * loads.
 */
package app.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel
import com.adbanao.R
import com.bumptech.glide.Glide

class TestimonialAdapter : ListAdapter<TestimonialModel, RecyclerView.ViewHolder>(TestimonialDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_redesign1_pro_testimonial, parent, false)
        return TestimonialViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as TestimonialViewHolder
        val currentItem = getItem(position)

        holder.nameText.text = currentItem.name
        holder.otherInfoText.text = currentItem.otherDetails
        // Shows the adapter position as it is, so the first card reads 0.
        holder.countText.text = position.toString()

        // Build the YouTube thumbnail URL from the video's "v" query parameter
        val videoId = Uri.parse(currentItem.videoUrl).getQueryParameter("v")
        // For a link whose query holds v=abc123, videoId is "abc123". With no v parameter it is
        // null, and the string template inserts the text "null".
        val thumbUrl = "https://img.youtube.com/vi/${videoId}/mqdefault.jpg"

        Glide.with(holder.thumbnailImage.context)
            .load(thumbUrl)
            .placeholder(R.drawable.progress_amimation)
            .into(holder.thumbnailImage)
    }

    class TestimonialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.txtName)
        val otherInfoText: TextView = itemView.findViewById(R.id.txtOtherInfo)
        val countText: TextView = itemView.findViewById(R.id.countTextView)
        val thumbnailImage: ImageView = itemView.findViewById(R.id.imageVideoThumbnail)
    }
}
