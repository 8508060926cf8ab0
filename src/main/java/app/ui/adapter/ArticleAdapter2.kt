/*
 * Shows a list of article blocks in a RecyclerView, one row per ArticleDescriptionModel, whose
 * type picks a text, image or video layout. getItemViewType turns the model type into a view type,
 * and onCreateViewHolder inflates the matching holder. onBindViewHolder then switches on the model
 * type again and casts the holder, so both switches must stay in step. Image and video rows get
 * click listeners built from this adapter and the article. Tapped links in text rows go to the
 * ArticleActionListener given at construction.
 */
package app.ui.adapter

import android.graphics.Color
import android.net.Uri
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.LinkTapMovementMethod
import com.alvovan.adbanao.model.ArticleDescriptionModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.cooltechworks.views.WhatsAppTextView

class ArticleAdapter2(
    val articleList: List<ArticleDescriptionModel>,
    val listener: ArticleActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = articleList.size

    /**
     * Any type other than 0, 1 or 2 yields -1, which onCreateViewHolder serves with the text
     * layout; onBindViewHolder then takes no branch for that row, so nothing is bound to it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (articleList[position].type) {
            IMAGE_CONTENT -> ARTICLE_IMAGE_TYPE
            VIDEO_CONTENT -> ARTICLE_VIDEO_TYPE
            TEXT_CONTENT -> ARTICLE_TEXT_TYPE
            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when(viewType) {
            ARTICLE_TEXT_TYPE -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_article_text_type, parent, false
            ))

            ARTICLE_VIDEO_TYPE -> VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_article_video_type, parent, false
            ))

            ARTICLE_IMAGE_TYPE -> ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_article_image_type, parent, false
            ))

            else -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_article_text_type, parent, false
            ))
        }
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: WhatsAppTextView = itemView.findViewById(R.id.tv_article_text_type)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_article_image_type)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoView: ImageView = itemView.findViewById(R.id.iv_article_video_type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = articleList[position]

        when(article.type) {
            IMAGE_CONTENT -> {
                // The cast holds because getItemViewType sent type 1 to ImageViewHolder; a holder
                // of another class here would throw ClassCastException.
                val imageArticle = holder as ImageViewHolder
                Glide.with(holder.itemView.context)
                    .load(article.data)
                    .into(imageArticle.imageView)

                imageArticle.imageView.setOnClickListener(
                    ArticleContentListener(this, article)
                )
            }

            VIDEO_CONTENT -> {
                val videoArticle = holder as VideoViewHolder
                Log.d("youtube_url", article.data)
                val uri = Uri.parse(article.data)
                val thumbUrl: Any = if(article.data.contains("youtube.com")){
                    "http://img.youtube.com/vi/${uri.getQueryParameter("v")}/0.jpg"
                }else{
                    uri
                }
                Glide.with(holder.itemView.context)
                    .load(thumbUrl)
                    .into(videoArticle.videoView)

                videoArticle.videoView.setOnClickListener(
                    ArticleSaveListener(this, article)
                )
            }

            TEXT_CONTENT -> {
                val textArticle = holder as TextViewHolder
                textArticle.textView.text = article.data
                // Linkify scans the text just set and turns web, email, phone and map matches into
                // clickable spans, which the movement method below reacts to.
                Linkify.addLinks(textArticle.textView, Linkify.ALL)
                textArticle.textView.setLinkTextColor(Color.parseColor("#3D79E0"))
                // Tapped links are routed by type: web URLs to onWebUrlClick, phone numbers to
                // onPhoneClick, and every other type, null included, to onOtherLinkClick. A null
                // or empty link text is dropped, and long presses on a link do nothing.
                textArticle.textView.movementMethod = LinkTapMovementMethod(object : LinkTapMovementMethod.LinkTapListener {
                    override fun onLinkTapped(
                        text: String?,
                        type: LinkTapMovementMethod.LinkType?
                    ) {
                        if (text != null && text.isNotEmpty()) {
                            if (type == LinkTapMovementMethod.LinkType.WEB_URL) {
                                listener.onWebUrlClick(text)
                            } else if (type == LinkTapMovementMethod.LinkType.PHONE) {
                                listener.onPhoneClick(text)
                            } else listener.onOtherLinkClick(text)
                        }
                    }

                    override fun onLinkLongPressed(link: String?) {
                    }

                }, textArticle.textView.context)

                textArticle.textView.setOnLongClickListener(NoOpLongClickListener.INSTANCE)
            }

        }
    }

    /**
     * Content types and view types share the numbers 0 to 2, but getItemViewType maps between them
     * by name, so either set can be renumbered on its own as long as its values stay distinct.
     */
    companion object {
        private const val TEXT_CONTENT = 0
        private const val IMAGE_CONTENT = 1
        private const val VIDEO_CONTENT = 2

        private const val ARTICLE_TEXT_TYPE = 0
        private const val ARTICLE_IMAGE_TYPE = 1
        private const val ARTICLE_VIDEO_TYPE = 2
    }

    interface ArticleActionListener{
        fun onWebUrlClick(url: String)
        fun onPhoneClick(phone: String)
        fun onOtherLinkClick(otherLink: String)
        fun onArticleClick(article: ArticleDescriptionModel)
        fun onImageZoom(imageUrl: String)
    }
}
