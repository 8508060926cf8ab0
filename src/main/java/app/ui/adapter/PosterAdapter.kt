/*
 * Shows template posters in two layouts chosen by aspect ratio. Square templates use
 * SquarePosterViewHolder, and all others use PosterViewHolder, whose image view takes the
 * template's ratio through its ConstraintLayout params. Both bind paths load the sample image with
 * a placeholder, show the video and audio markers, set the bookmark icon from
 * DeepLinkHandler.items and route each control to one TemplateClickListener method.
 * showEditActions governs the edit, delete and info buttons, while the copy button shows when
 * either it or showCopy is true.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.glide.ImageLoader

/**
 * Every element of list must be a SortTemplateModel: getItemViewType and onBindViewHolder cast
 * each one, and any other type throws ClassCastException.
 */
class PosterAdapter(
    var context: Context,
    private var list: List<Any>,
    val showCopy: Boolean,
    val showEditActions: Boolean,
    val callback: TemplateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every user action on a poster; each method gets the bound template, and onInfoClick
     * also gets the position fixed at bind time.
     */
    interface TemplateClickListener {
        fun onPosterClick(template: SortTemplateModel, isAnimation: Boolean)
        fun onBookmarkClick(template: SortTemplateModel)
        fun onEditClick(template: SortTemplateModel)
        fun onDeleteClick(template: SortTemplateModel)
        fun onInfoClick(template: SortTemplateModel, position: Int)
        fun onCopyClick(template: SortTemplateModel)
    }

    // Square posters (both ratio parts equal) use their own layout
    override fun getItemViewType(position: Int): Int {
        // The ratio is split on ":" and its two parts compared as text, so "1:1" gives type 1,
        // "4:5" gives type 0 and a null ratio counts as "1:1". A non-null ratio without a colon
        // leaves a single part, and index 1 throws IndexOutOfBoundsException.
        val aspectRatio = (list[position] as SortTemplateModel).aspectRatio?.split(
            ":"
        ) ?: "1:1".split(":")
        return if (aspectRatio[0] == aspectRatio[1]) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 inflates the square layout and any other type the ratio-driven one; these must
        // match the holder casts in onBindViewHolder.
        if (viewType == 1) {
            return SquarePosterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_cateogry_poster_square_new, parent, false)
            )
        }
        return PosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_poster_new, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder.itemViewType == 1) {
            val squareTemplate = list[position] as SortTemplateModel
            holder as SquarePosterViewHolder
            // The video marker shows only when isVideo is exactly the string "true"; null or any
            // other text hides it.
            holder.videoIndicatorLayout.isVisible =
                squareTemplate.isVideo != null && squareTemplate.isVideo == "true"
            var link = squareTemplate.sampleImage

            // Images from the storage host are loaded through the image host
            if (link?.startsWith("https://storage.example/") == true)
                // replace swaps every occurrence of the storage prefix in the link, not just the
                // leading one.
                link = link.replace("https://storage.example/", "https://images.example/")
            // The placeholder drawable shows while loading and again if the load fails.
            ImageLoader.with(context).load(link).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(holder.posterView)
            // Tapping the image itself calls onInfoClick, while the info button further down calls
            // onPosterClick, with isAnimation true only for video templates.
            holder.posterView.setOnClickListener {
                callback.onInfoClick(squareTemplate, position)
            }

            holder.audioLayout.isVisible = squareTemplate.audio != null

            holder.bookmarkView.isVisible = true
            // The icon reflects whether the template id is in DeepLinkHandler.items at bind time.
            holder.bookmarkView.setImageResource(
                if (DeepLinkHandler.items.contains(squareTemplate.id)) {
                    R.drawable.ic_bookmark_fill
                } else {
                    R.drawable.ic_bookmark_line
                }
            )

            // The icon is flipped from the membership seen at tap time, before onBookmarkClick
            // runs; this adapter never changes DeepLinkHandler.items, so a later rebind shows
            // whatever the set holds then.
            holder.bookmarkView.setOnClickListener {
                if (DeepLinkHandler.items.contains(squareTemplate.id)) {
                    holder.bookmarkView.setImageResource(R.drawable.ic_bookmark_line)
                } else {
                    holder.bookmarkView.setImageResource(R.drawable.ic_bookmark_fill)
                }
                callback.onBookmarkClick(squareTemplate)
            }
            holder.editView.isVisible = showEditActions
            holder.editView.setOnClickListener {
                callback.onEditClick(squareTemplate)
            }
            holder.deleteView.isVisible = showEditActions
            holder.deleteView.setOnClickListener {
                callback.onDeleteClick(squareTemplate)
            }
            holder.infoView.isVisible = showEditActions
            holder.infoView.setOnClickListener {
                callback.onPosterClick(squareTemplate, squareTemplate.isVideo == "true")
            }
            // showCopy alone exposes copying without the edit, delete or info buttons.
            holder.copyView.isVisible = showEditActions || showCopy
            holder.copyView.setOnClickListener {
                callback.onCopyClick(squareTemplate)
            }
        } else if (holder.itemViewType == 0) {
            // This path matches the square one except that the image is sized by the template's
            // ratio.
            val templateData = list[position] as SortTemplateModel
            holder as PosterViewHolder
            val constraintSet =
                holder.posterView.layoutParams as ConstraintLayout.LayoutParams
            var link = templateData.sampleImage
            // With the "W," prefix the ratio is applied to the width, giving for example "W,4:5".
            constraintSet.dimensionRatio = "W," + templateData.aspectRatio
            // Assigning the edited params back makes the view lay out again with the new ratio.
            holder.posterView.layoutParams = constraintSet
            holder.videoIndicatorLayout.isVisible =
                templateData.isVideo != null && templateData.isVideo == "true"
            // The audio marker shows whenever audio is non-null, whatever its value.
            holder.audioLayout.isVisible = templateData.audio != null
            if (link?.startsWith("https://storage.example/") == true)
                link = link.replace("https://storage.example/", "https://images.example/")
            ImageLoader.with(context)
                .load(link)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(holder.posterView)
            holder.posterView.setOnClickListener {
                callback.onInfoClick(templateData, position)
            }

            holder.bookmarkView.isVisible = true
            holder.bookmarkView.setImageResource(
                if (DeepLinkHandler.items.contains(templateData.id)) {
                    R.drawable.ic_bookmark_fill
                } else {
                    R.drawable.ic_bookmark_line
                }
            )

            holder.bookmarkView.setOnClickListener {
                if (DeepLinkHandler.items.contains(templateData.id)) {
                    holder.bookmarkView.setImageResource(R.drawable.ic_bookmark_line)
                } else {
                    holder.bookmarkView.setImageResource(R.drawable.ic_bookmark_fill)
                }
                callback.onBookmarkClick(templateData)
            }
            holder.editView.isVisible = showEditActions
            holder.editView.setOnClickListener {
                callback.onEditClick(templateData)
            }
            holder.deleteView.isVisible = showEditActions
            holder.deleteView.setOnClickListener {
                callback.onDeleteClick(templateData)
            }
            holder.infoView.isVisible = showEditActions
            holder.infoView.setOnClickListener {
                callback.onPosterClick(templateData, templateData.isVideo == "true")
            }
            holder.copyView.isVisible = showEditActions || showCopy
            holder.copyView.setOnClickListener {
                callback.onCopyClick(templateData)
            }
        }
    }

    /**
     * Views of the ratio-driven layout; only the poster and video-marker ids differ from the
     * square layout's.
     */
    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var posterView: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        var bookmarkView: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        var videoIndicatorLayout: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView1)
        var audioLayout: RelativeLayout = itemView.findViewById(R.id.audioView)
        var infoView: ImageView = itemView.findViewById(R.id.infoImageView)
        var editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        var deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        var copyView: ImageView = itemView.findViewById(R.id.copyImageView)
    }

    /**
     * Views of the square layout, with the same fields as PosterViewHolder so both bind paths set
     * the same controls.
     */
    class SquarePosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var posterView: ImageView = itemView.findViewById(R.id.squarePosterImageView)
        var bookmarkView: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        var videoIndicatorLayout: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        var audioLayout: RelativeLayout = itemView.findViewById(R.id.audioView)
        var infoView: ImageView = itemView.findViewById(R.id.infoImageView)
        var editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        var deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        var copyView: ImageView = itemView.findViewById(R.id.copyImageView)
    }
}
