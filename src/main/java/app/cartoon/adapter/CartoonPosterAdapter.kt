/*
 * Shows cartoon entries as RecyclerView poster tiles, using a square layout for items whose aspect
 * ratio has equal sides and a ConstraintLayout-based layout for all others. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the
 * preview with Glide, sets a dimension ratio on non-square tiles and routes taps to
 * PosterCallback. Each list element is cast to CartoonListData. showCopyOrInfo and
 * showEditAndDelete decide which action icons appear, and item taps also report the bound
 * position.
 */
package app.cartoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.adbanao.R
import com.bumptech.glide.Glide

/**
 * No width is passed in, because tile size comes from the layout constraints together with the
 * item's ratio.
 */
class CartoonPosterAdapter(
    private val context: Context,
    private val items: List<Any?>,
    private val showCopyOrInfo: Boolean,
    private val showEditAndDelete: Boolean,
    @JvmField val callback: PosterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * A null aspectRatio falls back to "1:1" and therefore TYPE_SQUARE; otherwise the two sides
     * are compared as strings, so "9:16" gives TYPE_SINGLE.
     */
    override fun getItemViewType(position: Int): Int {
        val aspectRatio = (items[position] as CartoonListData).aspectRatio
            ?.split(":") ?: "1:1".split(":")
        return if (aspectRatio[0] == aspectRatio[1]) TYPE_SQUARE else TYPE_SINGLE
    }

    /**
     * The holder class must match the view type, because onBindViewHolder casts the holder
     * according to itemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SQUARE) {
            SquarePosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cateogry_poster_square_new, parent, false)
            )
        } else {
            PosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_category_poster_new, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder.itemViewType == TYPE_SQUARE -> {
                val tData = items[position] as CartoonListData

                (holder as SquarePosterViewHolder).apply {
                    // Show/hide based on props
                    videoIndicator.visibility = View.VISIBLE
                    // A preview stored under S3_BASE_URL is rewritten to the same path under
                    // CLOUDFRONT_BASE_URL; replace swaps every occurrence, and a null previewUrl
                    // stays null.
                    val imageUrl = tData.previewUrl?.let {
                        if (it.startsWith(S3_BASE_URL)) {
                            it.replace(S3_BASE_URL, CLOUDFRONT_BASE_URL)
                        } else {
                            it // keep same URL if not from S3 base URL
                        }
                    }
                    // The placeholder drawable shows while the image loads and again if the load
                    // fails.
                    Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder).into(posterImage)

                    // position is the value given to this bind call, captured in the lambda, so
                    // the callback gets the index the tile had when it was last bound.
                    posterImage.setOnClickListener { callback.onItemClick(tData, position) }

                    audioView.visibility = View.GONE
                    bookmarkImage.visibility = View.GONE

                    editView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    editView.setOnClickListener { callback.onEditClick(tData) }

                    deleteView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    deleteView.setOnClickListener { callback.onDeleteClick(tData) }

                    // Copy and info use one shared condition: each is visible when either flag is
                    // true, so edit-and-delete mode always shows both.
                    copyView.visibility =
                        if (showEditAndDelete || showCopyOrInfo) View.VISIBLE else View.GONE
                    copyView.setOnClickListener { callback.onCopyClick(tData) }

                    infoView.visibility =
                        if (showEditAndDelete || showCopyOrInfo) View.VISIBLE else View.GONE
                    infoView.setOnClickListener { callback.onInfoClick(tData) }
                }
            }

            holder.itemViewType == TYPE_SINGLE -> {
                val tData = items[position] as CartoonListData

                (holder as PosterViewHolder).apply {
                    // Builds a ConstraintLayout dimension ratio such as "W,4:5", where the W
                    // prefix makes width the side derived from the height at the item's
                    // width:height ratio. Assigning params back to layoutParams makes the view
                    // request a new layout pass.
                    val dr = "W," + tData.aspectRatio
                    val params = posterImage.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = dr
                    posterImage.layoutParams = params

                    // Show/hide based on props
                    videoIndicator.visibility = View.VISIBLE
                    audioView.visibility = View.GONE
                    val imageUrl = tData.previewUrl?.let {
                        if (it.startsWith(S3_BASE_URL)) {
                            it.replace(S3_BASE_URL, CLOUDFRONT_BASE_URL)
                        } else {
                            it // keep same URL if not from S3 base URL
                        }
                    }
                    Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder).into(posterImage)

                    // Listeners are set again on each bind, so a recycled holder reports the item
                    // and position it now shows.
                    posterImage.setOnClickListener { callback.onItemClick(tData, position) }

                    bookmarkImage.visibility = View.GONE

                    editView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    editView.setOnClickListener { callback.onEditClick(tData) }

                    deleteView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    deleteView.setOnClickListener { callback.onDeleteClick(tData) }

                    copyView.visibility =
                        if (showEditAndDelete || showCopyOrInfo) View.VISIBLE else View.GONE
                    copyView.setOnClickListener { callback.onCopyClick(tData) }

                    infoView.visibility =
                        if (showEditAndDelete || showCopyOrInfo) View.VISIBLE else View.GONE
                    infoView.setOnClickListener { callback.onInfoClick(tData) }
                }
            }
        }
    }

    /**
     * Holder for the square layout; only the image and video indicator ids differ from those in
     * PosterViewHolder.
     */
    class SquarePosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.squarePosterImageView)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        val copyView: ImageView = itemView.findViewById(R.id.copyImageView)
        val infoView: ImageView = itemView.findViewById(R.id.infoImageView)
    }

    /**
     * The image here must sit in a ConstraintLayout, because onBindViewHolder casts its
     * layoutParams to ConstraintLayout.LayoutParams.
     */
    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView1)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        val copyView: ImageView = itemView.findViewById(R.id.copyImageView)
        val infoView: ImageView = itemView.findViewById(R.id.infoImageView)
    }

    /**
     * TYPE_SQUARE and TYPE_SINGLE are the values returned by getItemViewType; the two URL prefixes
     * drive the preview rewrite in onBindViewHolder.
     */
    companion object {
        private const val TYPE_SQUARE = 1
        private const val TYPE_SINGLE = 0
        private const val S3_BASE_URL = "https://media-bucket.s3.example/"
        private const val CLOUDFRONT_BASE_URL = "https://images.cdn.example/"
    }

    /**
     * onItemClick is the only method that also receives the position; the others get just the
     * tapped item.
     */
    interface PosterCallback {
        fun onEditClick(data: CartoonListData)
        fun onDeleteClick(data: CartoonListData)
        fun onCopyClick(data: CartoonListData)
        fun onInfoClick(data: CartoonListData)
        fun onItemClick(data: CartoonListData, position: Int)
    }
}
