/*
 * Shows SortTemplateModel posters with two holder types, chosen per item from its aspect ratio:
 * square items use the square layout, others a layout whose image ratio is set on each bind. Each
 * bind wires the poster and action views to click listeners built from this adapter and the item.
 * The secondary constructor wraps a TemplateAdapterListener1 so that only poster taps reach it,
 * and bookmark state is read from DeepLinkHandler.items while binding.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import app.util.DeepLinkHandler
import com.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SortTemplateModel

/**
 * Poster row of a sub-category (category tab, search results): SortTemplateModel items in a
 * square or a "W:H" layout, with bookmark, edit, delete, copy and info actions. Every element of
 * items must be a SortTemplateModel.
 */
class TemplateAdapter4(
    val context: Context,
    val items: List<Any>,
    private val showCopy: Boolean,
    private val showActions: Boolean,
    @JvmField val listener: TemplateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Rows that only open a template (search results) hand a TemplateAdapterListener1. */
    constructor(
        context: Context,
        items: List<Any>,
        showCopy: Boolean,
        showActions: Boolean,
        imageListener: TemplateAdapterListener1
    ) : this(context, items, showCopy, showActions, object : TemplateClickListener {
        // Every callback except onPosterClick does nothing, so bookmark, edit, delete, copy and
        // info taps are dropped for this listener type.
        override fun onBookmarkClick(template: SortTemplateModel, isBookmarked: Boolean) {}
        override fun onPosterClick(template: SortTemplateModel, position: Int) {
            // The list is rebuilt from items on each tap; because every element must be a
            // SortTemplateModel, the copy keeps the same order and size, so position points at the
            // same template in it.
            imageListener.onImageClick(
                template, ArrayList(items.filterIsInstance<SortTemplateModel>()), position)
        }
        override fun onEditClick(template: SortTemplateModel) {}
        override fun onDeleteClick(template: SortTemplateModel) {}
        override fun onCopyClick(template: SortTemplateModel) {}
        override fun onInfoClick(template: SortTemplateModel) {}
    })

    /** isBookmarked is the bookmark state before the tap. */
    interface TemplateClickListener {
        fun onBookmarkClick(template: SortTemplateModel, isBookmarked: Boolean)
        fun onPosterClick(template: SortTemplateModel, position: Int)
        fun onEditClick(template: SortTemplateModel)
        fun onDeleteClick(template: SortTemplateModel)
        fun onCopyClick(template: SortTemplateModel)
        fun onInfoClick(template: SortTemplateModel)
    }

    interface TemplateAdapterListener1 {
        fun onImageClick(template: SortTemplateModel, list: ArrayList<SortTemplateModel>, position: Int)
        fun onImageLongPress(template: SortTemplateModel, position: Int)
        fun onLockClicked(context: Context, template: SortTemplateModel)
        fun onFavoriteButtonClicked()
        fun onProButtonClicked(category: GetSubCategoryModel)
    }

    override fun getItemCount(): Int = items.size

    /** 1 (square) when both sides of the ratio match; a null ratio counts as "1:1". */
    override fun getItemViewType(position: Int): Int {
        // Sides are compared as strings: "1:1" and "2:2" give 1, while "4:5" and "2:2.0" give 0; a
        // value with no colon, such as "16", has one part and counts as square.
        val ratio = (items[position] as SortTemplateModel).aspectRatio?.split(":") ?: listOf("1", "1")
        return if (ratio.size < 2 || ratio[0] == ratio[1]) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 inflates the square layout and marks the holder square, which decides which view
        // ids PosterViewHolder looks up.
        return if (viewType == 1) {
            PosterViewHolder(inflater.inflate(R.layout.adapter_cateogry_poster_square_new, parent, false), true)
        } else {
            PosterViewHolder(inflater.inflate(R.layout.adapter_category_poster_new, parent, false), false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val template = items[position] as SortTemplateModel
        val h = holder as PosterViewHolder
        // Only non-square holders get a ratio, and it is set again on each bind, so a reused
        // holder does not keep the previous item's ratio; "W," + "4:5" gives "W,4:5", which makes
        // ConstraintLayout derive the width from the height.
        if (!h.square) {
            val params = h.posterImage.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.dimensionRatio = "W," + template.aspectRatio
                h.posterImage.layoutParams = params
            }
        }
        // isVideo is a string, and only the exact value "true" shows the indicator.
        h.videoIndicator?.visibility = if (template.isVideo == "true") View.VISIBLE else View.GONE
        h.audioView?.visibility = if (template.audio != null) View.VISIBLE else View.GONE
        // The placeholder shows while the image loads and also when the load fails.
        ImageLoader.with(context).load(template.sampleImage)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(h.posterImage)
        h.posterImage.setOnClickListener(SortTemplatePositionListener(this, template, position))

        // Bookmarked items get the filled icon and a remove listener, others the outline icon and
        // an add listener; the icon is then hidden on every bind, whatever the state.
        val bookmarked = DeepLinkHandler.items.contains(template.id)
        h.bookmarkImage?.setImageResource(
            if (bookmarked) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark_line)
        h.bookmarkImage?.visibility = View.GONE
        h.bookmarkImage?.setOnClickListener(
            if (bookmarked) TemplateRemoveClickListener(this, template)
            else TemplateAddClickListener(this, template))

        // Edit, delete and info appear only with showActions, but their listeners are set even
        // while hidden.
        h.editView?.visibility = if (showActions) View.VISIBLE else View.GONE
        h.editView?.setOnClickListener(SortTemplateEditListener(this, template))
        h.deleteView?.visibility = if (showActions) View.VISIBLE else View.GONE
        h.deleteView?.setOnClickListener(SortTemplateDeleteListener(this, template))
        h.infoView?.visibility = if (showActions) View.VISIBLE else View.GONE
        h.infoView?.setOnClickListener(SortTemplateOpenListener(this, template))
        // Copy shows when either flag is set.
        h.copyView?.visibility = if (showActions || showCopy) View.VISIBLE else View.GONE
        h.copyView?.setOnClickListener { listener.onCopyClick(template) }
    }

    /**
     * Views that a layout may lack are nullable and skipped with ?.; posterImage is not nullable,
     * so both layouts must contain its id or the holder throws.
     */
    class PosterViewHolder(itemView: View, val square: Boolean) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(
            if (square) R.id.squarePosterImageView else R.id.iv_categoryPoster)
        val videoIndicator: RelativeLayout? = itemView.findViewById(
            if (square) R.id.videoIndicatorView else R.id.videoIndicatorView1)
        val bookmarkImage: ImageView? = itemView.findViewById(R.id.bookmarkImageView1)
        val audioView: RelativeLayout? = itemView.findViewById(R.id.audioView)
        val editView: ImageView? = itemView.findViewById(R.id.iv_posterEdit)
        val deleteView: ImageView? = itemView.findViewById(R.id.deleteView)
        val copyView: ImageView? = itemView.findViewById(R.id.copyImageView)
        val infoView: ImageView? = itemView.findViewById(R.id.infoImageView)
    }
}
