/*
 * Renders an article as a list of blocks, each holding text, an image URL or a video link in its
 * data field, with the layout chosen from the block's type. Text blocks are linkified, and link
 * taps go to the ArticleActionListener according to the kind of link. Image and video blocks load
 * a picture with Glide and attach click listeners built from this adapter and the block model.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the type numbers 0, 1 and
 * 2.
 */
package app.ui.adapter

import android.graphics.Color
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.LinkTapMovementMethod
import com.alvovan.adbanao.model.ArticleDescriptionModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cooltechworks.views.WhatsAppTextView

class ArticleAdapter(
    private val whatsNewDescriptionList: List<ArticleDescriptionModel>,
    @JvmField val callback: ArticleActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return whatsNewDescriptionList.size
    }

    /**
     * Types 0, 1 and 2 pass through unchanged and anything else becomes -1. For example, type 5
     * gives -1, which onCreateViewHolder inflates as a text row, but onBindViewHolder has no
     * branch for 5, so that row is left unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (whatsNewDescriptionList[position].type) {
            0 ->
                0
            1 ->
                1
            2 ->
                2
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_article_image_type, parent, false)
                )
            }
            2 -> {
                VideoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_article_video_type, parent, false)
                )
            }
            else -> {
                TextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_article_text_type, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = whatsNewDescriptionList[position]
        when (model.type) {
            0 -> {
                holder as TextViewHolder
                holder.textView.text = model.data
                // Linkify.ALL marks every pattern kind Linkify knows, such as web addresses, email
                // addresses and phone numbers, before the link color and tap handling are applied.
                Linkify.addLinks(holder.textView, Linkify.ALL)
                holder.textView.setLinkTextColor(Color.parseColor("#3D79E0"))
                holder.textView.movementMethod =
                    LinkTapMovementMethod(object : LinkTapMovementMethod.LinkTapListener {
                        override fun onLinkTapped(link: String?, linkType: LinkTapMovementMethod.LinkType?) {
                            // A null or empty link is ignored. Web links are sorted by the text
                            // they contain, phone links go to dialPhone, and every other link kind
                            // is passed to openInternalLink.
                            if (!link.isNullOrEmpty()) {
                                when {
                                    linkType == LinkTapMovementMethod.LinkType.WEB_URL -> {
                                        // Short links and shared app links are handled inside the app
                                        if (link.contains("app-share.example") ||
                                            link.contains("bit.ly") ||
                                            link.contains("amzn.to") ||
                                            link.contains("wa.me") ||
                                            link.contains("tinyurl.com") ||
                                            link.contains("rb.gy")
                                        ) {
                                            // The match is a plain substring test anywhere in the
                                            // link, so a URL whose path or query merely contains
                                            // one of these strings is also sent to
                                            // openInternalLink.
                                            callback.openInternalLink(link)
                                        } else {
                                            callback.openExternalLink(link)
                                        }
                                    }
                                    linkType == LinkTapMovementMethod.LinkType.PHONE -> {
                                        callback.dialPhone(link)
                                    }
                                    else -> {
                                        callback.openInternalLink(link)
                                    }
                                }
                            }
                        }

                        override fun onLinkLongPressed(link: String?) {}
                    }, holder.textView.context)
                // Returning true consumes the long click, so the text view's own long-press
                // handling, such as starting text selection, does not run.
                holder.textView.setOnLongClickListener {
                    true
                }
            }
            1 -> {
                val options = RequestOptions().centerCrop()
                holder as ImageViewHolder
                Glide.with(holder.itemView.context)
                    .load(model.data)
                    .into(holder.imageView)
                holder.imageView.setOnClickListener(ArticleClickListener(this, model))
            }
            2 -> {
                val getId = model.data
                var videoUrl = ""
                val uri = Uri.parse(getId)
                // YouTube links show the video's thumbnail image
                if (getId.contains("youtube.com")) {
                    videoUrl = "http://img.youtube.com/vi/" + uri.getQueryParameter("v") + "/0.jpg"
                } else {
                    // Any other link, including a youtu.be short link, is passed to Glide
                    // unchanged, so a picture appears only if that URL returns an image.
                    videoUrl = getId
                }

                Glide.with(holder.itemView.context)
                    .load(videoUrl)
                    .into((holder as VideoViewHolder).videoThumbnail)

                holder.videoThumbnail.setOnClickListener(ArticleVideoClickListener(this, model))
            }
        }
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: WhatsAppTextView = itemView.findViewById(R.id.tv_article_text_type)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_article_image_type)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoThumbnail: ImageView = itemView.findViewById(R.id.iv_article_video_type)
    }

    /**
     * Receives every action from the rows. In this adapter the text block calls the three link
     * methods directly, while image and video taps go through listener objects that are given this
     * adapter.
     */
    interface ArticleActionListener {
        //        open internal link
        fun openInternalLink(link: String)

        //        open external link
        fun openExternalLink(link: String)

        //        open dialer
        fun dialPhone(data: String)

        fun onMentionClick(model: String)

        //        open image and videos
        fun onArticleClick(model: ArticleDescriptionModel)
    }

}
