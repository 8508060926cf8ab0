/*
 * Binds status posts to rows that show an image or a video thumbnail, a hashtag caption and action
 * buttons. Each bind picks the image source from the post's type and builds the caption text from
 * caption and statusName. Captions over 100 characters are cut, with a Show more toggle. Tapping
 * inside the caption calls onItemSelected with the post and the value the text view hands to its
 * click callback. Tapping the media frame opens StatusDetailsActivity with the post encoded as
 * JSON.
 */
package app.status.adapter

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.status.StatusDetailsActivity
import app.status2.StatusListModel
import app.status.share.Constants
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cooltechworks.views.WhatsAppTextView
import com.google.gson.Gson

class StatusAdapter(
    context: Context,
    @JvmField val statuses: ArrayList<StatusListModel>,
    from: String,
    @JvmField val onItemSelected: (StatusListModel, String) -> Unit
) : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusImage: ImageView = itemView.findViewById(R.id.imgStatusImage)
        @JvmField val statusDetails: WhatsAppTextView = itemView.findViewById(R.id.txtStatusDetails)
        @JvmField val showMoreText: TextView = itemView.findViewById(R.id.txtShowMore)
        val playIcon: ImageView = itemView.findViewById(R.id.imgPlayStatus)
        val progressBar: LottieAnimationView = itemView.findViewById(R.id.progressBar)
        val downloadButton: LinearLayout = itemView.findViewById(R.id.linearDownloadStatus)
        val shareButton: LinearLayout = itemView.findViewById(R.id.linearShareStatus)
        val statusFrame: FrameLayout = itemView.findViewById(R.id.frameStatus)
        val whatsappShareButton: LinearLayout =
            itemView.findViewById(R.id.linearWhatsappShareStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_status_item, parent, false)
        return StatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.downloadButton.setOnClickListener {
            // Handle download action
            var status = statuses[position]
            var mediaURL = ""
            if (status.type == "Image") {
                mediaURL = status.previewUrl
            } else {
                mediaURL = status.videoThumbnailUrl ?: ""
            }
        }

        holder.shareButton.setOnClickListener {
            // Handle share action

            val status = statuses[position]
            var mediaURL = ""
            if (status.type == "Image") {
                mediaURL = status.previewUrl
            } else {
                mediaURL = status.videoThumbnailUrl ?: ""
            }
        }

        holder.whatsappShareButton.setOnClickListener {
            // Handle WhatsApp share action
            val status = statuses[position]

            var mediaURL = ""

            if (status.type == "Image") {
                mediaURL = status.previewUrl
            } else {
                mediaURL = status.videoThumbnailUrl ?: ""
            }
        }
        // The post is read from the list at bind time, and the caption callback captures it, so
        // that callback acts on the post this row was bound to.
        var status = statuses[position]
        val clickListener = onItemSelected
        var htmlText = ""
        // Only the exact string "Image" takes the image branch; any other type, video included,
        // loads videoThumbnailUrl and shows the play icon.
        if (status.type == "Image") {
            holder.statusImage.visibility = View.VISIBLE
            holder.playIcon.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
            Glide.with(holder.itemView.context)
                .load(status.previewUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.statusImage)
        } else {
            val options = RequestOptions()
            holder.playIcon.visibility = View.VISIBLE
            options.isMemoryCacheable()
            Glide.with(holder.itemView.context)
                .setDefaultRequestOptions(options)
                .load(status.videoThumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.statusImage)
        }
        // The caption text is followed directly by a hashtag made from statusName, with spaces
        // turned into underscores. For example, caption "Hi" and statusName "Good Morning" give
        // "Hi#Good_Morning". A null caption gives just "#Good_Morning".
        htmlText = if (status.caption != null) {
            status.caption + "#" + status.statusName.replace(" ", "_")
        } else {
            "#" + status.statusName.replace(" ", "_")
        }
        // LinkMovementMethod routes touches on the text to its clickable spans, which those spans
        // need in order to respond to taps.
        holder.statusDetails.movementMethod = LinkMovementMethod.getInstance()
        holder.statusDetails.isClickable = true
        holder.statusDetails.setTextClickCallback {
            clickListener.invoke(status, it)
        }
        holder.statusDetails.text = htmlText
        // A recycled row may keep the 2-line cap of a cut caption; a whole caption shows uncapped.
        holder.statusDetails.maxLines = Integer.MAX_VALUE
        if (htmlText != null) {
            // Long captions are cut to 99 characters
            if (htmlText.length > 100) {
                holder.statusDetails.text = htmlText.substring(0, 99) + " ..."
                holder.statusDetails.maxLines = 2
                holder.showMoreText.text = "Show more"
                holder.showMoreText.visibility = View.VISIBLE
            } else {
                holder.showMoreText.visibility = View.GONE
            }
        } else {
            holder.showMoreText.visibility = View.GONE
        }
        // The toggle uses maxLines as its state. MAX_VALUE means expanded, so a tap collapses the
        // text back to the 99-character cut; any other value expands it to the full text. The
        // toggle is visible only when the text was cut, so the substring never runs on text
        // shorter than 99 characters.
        holder.showMoreText.setOnClickListener {
            when (holder.statusDetails.maxLines) {
                Integer.MAX_VALUE -> {
                    holder.statusDetails.maxLines = 2
                    holder.statusDetails.text = htmlText.substring(0, 99) + " ..."
                    holder.showMoreText.text = "Show more"
                }

                else -> {
                    holder.statusDetails.maxLines = Integer.MAX_VALUE
                    holder.statusDetails.text = htmlText
                    holder.showMoreText.text = "Show less"
                }
            }
        }
        // Opens the detail screen with the post serialized by Gson under Constants.DATA, reading
        // statuses[position] at tap time.
        holder.statusFrame.setOnClickListener {
            val intent = Intent(
                holder.statusFrame.context,
                StatusDetailsActivity::class.java
            )
            intent.putExtra(
                Constants.DATA,
                Gson().toJson(statuses[position]))
            holder.statusFrame.context.startActivity(
                intent
            )
        }
    }

    override fun getItemCount(): Int {
        return statuses.size
    }
}
