/*
 * Lays out poster templates, choosing a square card or a free-ratio card for each item from its
 * aspectRatio string. getItemViewType picks the kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the holder: the image URL rewrite, video and audio badges,
 * the bookmark icon, optional festival margins and the action buttons. Every element of list is
 * cast to SortTemplateModel, so list must hold only that type even though it is declared as
 * List<Any>. Button clicks go out through listener objects built from this adapter, and bookmark
 * clicks go straight to callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.glide.ImageLoader

/**
 * showActions shows the edit, delete and info buttons, copy appears when either showActions or
 * showInfo is set, and showFestivalMargins adds start and end margins to each card.
 */
class SortTemplateAdapter(
    var context: Context,
    var list: List<Any>,
    private val showInfo: Boolean,
    private val showActions: Boolean,
    private val showFestivalMargins: Boolean,
    @JvmField val callback: PosterActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The host implements these callbacks; onBookmarkClick receives the bookmark state as read
     * from DeepLinkHandler.items at the moment of the click.
     */
    interface PosterActionListener {
        fun onDeleteClick(template: SortTemplateModel)
        fun onEditClick(template: SortTemplateModel)
        fun onCopyClick(template: SortTemplateModel)
        fun onInfoClick(template: SortTemplateModel)
        fun onBookmarkClick(template: SortTemplateModel, isBookmarked: Boolean)
        fun onPosterClick(template: SortTemplateModel, position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {

        // A null aspectRatio is treated as 1:1, so only items with a non-null ratio ever reach the
        // rectangular layout. A non-null ratio must contain a colon; otherwise the split yields a
        // single element and reading index 1 fails.
        val aspectRatioArr = (list[position] as SortTemplateModel).aspectRatio?.split(":")
            ?: "1:1".split(":")

        // The two sides are compared as text. 1:1 gives 1 (square) and 4:5 gives 0, while 2:2 also
        // counts as square and 1:1.0 does not.
        return if (aspectRatioArr[0] == aspectRatioArr[1]) {

            1
        } else {

            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 maps to the square layout and every other type to the ratio layout, matching the
        // two holder classes that onBindViewHolder casts to.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_cateogry_poster_square_new_home, parent, false)
            SquarePosterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_category_poster_new_home, parent, false)
            PosterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branching on holder.itemViewType instead of recomputing it from the model keeps the
        // casts below in step with the holder that was actually created.
        if (holder.itemViewType == 1) {

            val squarePosterModel = list[position] as SortTemplateModel

            val holder = holder as SquarePosterViewHolder

            // isVideo is a string flag, and only the exact text true shows the badge, so values
            // such as True or 1 hide it.
            if (squarePosterModel.isVideo != null && squarePosterModel.isVideo == "true") {

                holder.videoIndicatorView.visibility = View.VISIBLE
            } else {

                holder.videoIndicatorView.visibility = View.GONE
            }

            val url = squarePosterModel.sampleImage

            var modUrl = url

            // Only URLs that begin with the storage prefix are rewritten, and the check is
            // case-sensitive. The same path then sits under the images prefix, and null or other
            // URLs pass through unchanged.
            if (url != null && url.startsWith(
                    "https://storage.example/",
                    false
                )
            ) modUrl = url.replace("https://storage.example/", "https://images.example/", false)

            // The placeholder drawable is shown while the image loads and again if the load fails.
            ImageLoader.with(context).load(modUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.squarePosterImageView)

            holder.squarePosterImageView.setOnClickListener(TemplateIndexListener(this, squarePosterModel, position))


            if (squarePosterModel.audio != null) {

                holder.audioView.visibility = View.VISIBLE
            } else {

                holder.audioView.visibility = View.GONE
            }

            holder.bookmarkImageView.visibility = View.GONE
            // The fill or outline icon follows whether the template id is in
            // DeepLinkHandler.items; the view itself stays hidden.
            holder.bookmarkImageView.setImageResource(
                if (DeepLinkHandler.items.contains(squarePosterModel.id))
                    R.drawable.ic_bookmark_fill
                else R.drawable.ic_bookmark_line
            )

            // Margins are written only when the flag is set; otherwise the card keeps whatever
            // margins its layoutParams already carry. The cast below needs the card's parent to
            // give it MarginLayoutParams.
            if (showFestivalMargins) {
                holder.bookmarkImageView.visibility = View.GONE
                // Set margin start
                val marginStart = context.resources.getDimensionPixelSize(R
                    .dimen.festival_margin_start)

                // Set margin end
                val marginEnd = context.resources.getDimensionPixelSize(R
                    .dimen.festival_margin_end)


                (holder.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.marginStart = marginStart
                    this.marginEnd = marginEnd
                    // Reassigning layoutParams makes the view request a new layout, so the changed
                    // margins take effect.
                    holder.cardView.layoutParams = this
                }
            }

            // The bookmark state is read when the click happens, so a change to
            // DeepLinkHandler.items after binding shows up in the callback argument.
            holder.bookmarkImageView.setOnClickListener {
                callback.onBookmarkClick(
                    squarePosterModel,
                    DeepLinkHandler.items.contains(squarePosterModel.id)
                )
            }

            // Edit, delete and info follow showActions alone, and each button gets its own
            // listener object that holds this adapter and the model.
            holder.editImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            holder.editImageView.setOnClickListener(TemplateApplyListener(this, squarePosterModel))
            holder.deleteImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            holder.deleteImageView.setOnClickListener(SortTemplateDeleteClickListener(this, squarePosterModel))

            holder.infoImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            holder.infoImageView.setOnClickListener(TemplateActionClickListener(this, squarePosterModel))
            // Copy is shown if either flag is set, so showInfo on its own reveals only this
            // button.
            holder.copyImageView.visibility = if (showActions || showInfo) View.VISIBLE else View.GONE
            holder.copyImageView.setOnClickListener(TemplateFavoriteClickListener(this, squarePosterModel))
        } else if (holder.itemViewType == 0) {

            val rectPosterModel = list[position] as SortTemplateModel

            val holder = holder as PosterViewHolder

            // The dimensionRatio W,<ratio> tells ConstraintLayout to derive the image width from
            // its height using the item's ratio, for example W,4:5. aspectRatio is non-null here
            // because getItemViewType sends null ratios to the square branch.
            val layoutParams =
                holder.posterImageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "W," + rectPosterModel.aspectRatio
            holder.posterImageView.layoutParams = layoutParams

            // Show video indicator
            if (rectPosterModel.isVideo != null && rectPosterModel.isVideo == "true") {
                holder.videoIndicatorView.visibility = View.VISIBLE
            } else {
                holder.videoIndicatorView.visibility = View.GONE
            }

            if (rectPosterModel.audio != null) {
                // Show audio indicator
                holder.audioView.visibility = View.VISIBLE
            } else {
                holder.audioView.visibility = View.GONE
            }

            val url = rectPosterModel.sampleImage

            var modUrl = url

            // This rewrite mirrors the one in the square branch, so keep the two in step when the
            // prefixes change.
            if (url != null && url.startsWith(
                    "https://storage.example/",
                    false
                )
            ) modUrl = url.replace("https://storage.example/", "https://images.example/", false)


            ImageLoader.with(context).load(modUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.posterImageView)

            holder.posterImageView.setOnClickListener(TemplateItemClickListener(this, rectPosterModel, position))

            holder.bookmarkImageView.visibility = View.GONE
            holder.bookmarkImageView.setImageResource(
                if (DeepLinkHandler.items.contains(rectPosterModel.id))
                    R.drawable.ic_bookmark_fill
                else R.drawable.ic_bookmark_line
            )

            if (showFestivalMargins) {
                holder.bookmarkImageView.visibility = View.GONE
                // Set margin start
                val marginStart = context.resources.getDimensionPixelSize(R
                    .dimen.festival_margin_start)

                // Set margin end
                val marginEnd = context.resources.getDimensionPixelSize(R
                    .dimen.festival_margin_end)


                (holder.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.marginStart = marginStart
                    this.marginEnd = marginEnd
                    holder.cardView.layoutParams = this
                }
            }

            holder.bookmarkImageView.setOnClickListener {
                callback.onBookmarkClick(
                    rectPosterModel,
                    DeepLinkHandler.items.contains(rectPosterModel.id)
                )
            }

            holder.editImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            // The rectangular card wires the same four buttons through a different set of listener
            // classes than the square card.
            holder.editImageView.setOnClickListener(TemplateSecondaryClick(this, rectPosterModel))
            holder.deleteImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            holder.deleteImageView.setOnClickListener(TemplateTertiaryClick(this, rectPosterModel))

            holder.infoImageView.visibility = if (showActions) View.VISIBLE else View.GONE
            holder.infoImageView.setOnClickListener(TemplateQuaternaryClick(this, rectPosterModel))
            holder.copyImageView.visibility = if (showActions || showInfo) View.VISIBLE else View.GONE
            holder.copyImageView.setOnClickListener(TemplateQuinaryClick(this, rectPosterModel))
        }
    }

    /**
     * Holder for the ratio layout. Each view is looked up once per inflated row, and an id missing
     * from the layout makes its non-null cast fail when the holder is created.
     */
    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: CardView = itemView.findViewById(R.id.cv_main_categoryPoster) as CardView
        var posterImageView: ImageView = itemView.findViewById(R.id.iv_categoryPoster) as ImageView
        var bookmarkImageView: ImageView =
            itemView.findViewById(R.id.bookmarkImageView1) as ImageView
        var videoIndicatorView: RelativeLayout =
            itemView.findViewById(R.id.videoIndicatorView1) as RelativeLayout
        var audioView: RelativeLayout =
            itemView.findViewById(R.id.audioView) as RelativeLayout
        var infoImageView: ImageView = itemView.findViewById(R.id.infoImageView) as ImageView
        var editImageView: ImageView = itemView.findViewById(R.id.iv_posterEdit) as ImageView
        var deleteImageView: ImageView = itemView.findViewById(R.id.deleteView) as ImageView
        var copyImageView: ImageView = itemView.findViewById(R.id.copyImageView) as ImageView
    }

    /**
     * Holder for the square layout. It reads its video badge from videoIndicatorView, while the
     * ratio holder uses videoIndicatorView1, so the two layouts differ in that id.
     */
    class SquarePosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: CardView = itemView.findViewById(R.id.cv_main_categoryPoster) as CardView
        var squarePosterImageView: ImageView =
            itemView.findViewById(R.id.squarePosterImageView) as ImageView
        var bookmarkImageView: ImageView =
            itemView.findViewById(R.id.bookmarkImageView1) as ImageView
        var videoIndicatorView: RelativeLayout =
            itemView.findViewById(R.id.videoIndicatorView) as RelativeLayout
        var audioView: RelativeLayout =
            itemView.findViewById(R.id.audioView) as RelativeLayout
        var infoImageView: ImageView = itemView.findViewById(R.id.infoImageView) as ImageView
        var editImageView: ImageView = itemView.findViewById(R.id.iv_posterEdit) as ImageView
        var deleteImageView: ImageView = itemView.findViewById(R.id.deleteView) as ImageView
        var copyImageView: ImageView = itemView.findViewById(R.id.copyImageView) as ImageView
    }
}
