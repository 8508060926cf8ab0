/*
 * Binds a list of cartoon entries into RecyclerView poster tiles, choosing a square or a
 * non-square tile for each item from its width:height aspect ratio string. getItemViewType decides
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the
 * preview with Glide and routes taps to FixedPosterCallback. Every element of items is cast to
 * CartoonListData, so the list must hold only those. Non-square tiles take their image height from
 * the single width passed to the constructor, and showCopy and showEditAndDelete decide which
 * action icons appear.
 */
package app.cartoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.adbanao.R
import com.bumptech.glide.Glide

/**
 * width is the pixel value that non-square tile heights are derived from; callback receives the
 * tapped item for each of its four actions.
 */
class CartoonFixedWidthAdapter(
    private val context: Context,
    private val width: Int,
    private val items: List<Any?>,
    private val showCopy: Boolean,
    private val showEditAndDelete: Boolean,
    @JvmField val callback: FixedPosterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Splits the ratio on ':' and compares the two parts as text, so "1:1" gives TYPE_SQUARE and
     * "4:5" gives TYPE_SINGLE; both onCreateViewHolder and onBindViewHolder branch on this value.
     */
    override fun getItemViewType(position: Int): Int {
        val aspectRatio =
            (items[position] as CartoonListData).aspectRatio!!.split(":")
        return if (aspectRatio.isNotEmpty() && aspectRatio[0] == aspectRatio[1])
            TYPE_SQUARE else TYPE_SINGLE
    }

    /**
     * The holder class must match the view type, because onBindViewHolder casts the holder
     * according to itemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SQUARE) {
            FixedSquarePosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_cateogry_poster_square, parent, false)
            )
        } else {
            FixedPosterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_category_poster, parent, false)
            )
        }
    }

    /**
     * Both branches bind the same views in the same way, except that the single branch first sizes
     * the image from the ratio; any other view type binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder.itemViewType == TYPE_SQUARE -> {
                val tData = items[position] as CartoonListData

                (holder as FixedSquarePosterViewHolder).apply {
                    // Show/hide based on props
                    videoIndicator.visibility = View.VISIBLE
                    // A preview stored under S3_BASE_URL is rewritten to the same path under
                    // CLOUDFRONT_BASE_URL; replace swaps every occurrence of the prefix, and a
                    // null previewUrl stays null.
                    val imageUrl = tData.previewUrl?.let {
                        if (it.startsWith(S3_BASE_URL)) {
                            it.replace(S3_BASE_URL, CLOUDFRONT_BASE_URL)
                        } else {
                            it // keep same URL if not from S3 base URL
                        }
                    }

                    // The placeholder drawable shows while the image loads and again if the load
                    // fails.
                    Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(posterImage)

                    // Listeners are set again on each bind, so a recycled holder reports the item
                    // it now shows, not the one it was first bound to.
                    posterImage.setOnClickListener { callback.onItemClick(tData) }

                    audioView.visibility = View.GONE
                    bookmarkImage.visibility = View.GONE

                    editView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    editView.setOnClickListener { callback.onEditClick(tData) }

                    deleteView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    deleteView.setOnClickListener { callback.onDeleteClick(tData) }

                    // Copy is visible when either flag is set, so turning on edit and delete also
                    // shows copy.
                    copyView.visibility =
                        if (showEditAndDelete || showCopy) View.VISIBLE else View.GONE
                    copyView.setOnClickListener { callback.onCopyClick(tData) }
                }
            }
            holder.itemViewType == TYPE_SINGLE -> {
                val tData = items[position] as CartoonListData

                (holder as FixedPosterViewHolder).apply {
                    // Worked example: width 1080 gives imgHeight 540, and so does 1081 because of
                    // integer division; with ratio "4:5" the height is 540 / 4 * 5 = 675.0,
                    // truncated to 675 px. Dividing in float keeps fractions, so "7:10" gives 540
                    // / 7 * 10 ≈ 771.4, truncated to 771.
                    val imgHeight = width / 2
                    val aspectRatio =
                        tData.aspectRatio!!.split(":")
                    val computedHeight =
                        (imgHeight.toFloat() / aspectRatio[0].toInt()) *
                                aspectRatio[1].toInt()

                    posterImage.layoutParams.height = computedHeight.toInt()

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

                    Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(posterImage)

                    posterImage.setOnClickListener { callback.onItemClick(tData) }

                    bookmarkImage.visibility = View.GONE

                    editView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    editView.setOnClickListener { callback.onEditClick(tData) }

                    deleteView.visibility =
                        if (showEditAndDelete) View.VISIBLE else View.GONE
                    deleteView.setOnClickListener { callback.onDeleteClick(tData) }

                    copyView.visibility =
                        if (showEditAndDelete || showCopy) View.VISIBLE else View.GONE
                    copyView.setOnClickListener { callback.onCopyClick(tData) }
                }
            }
        }
    }

    /**
     * Holder for the square layout; its image and video indicator ids differ from those in
     * FixedPosterViewHolder, while the other views share ids.
     */
    class FixedSquarePosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.squarePosterImageView)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        val copyView: ImageView = itemView.findViewById(R.id.copyImageView)
    }

    class FixedPosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView1)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val editView: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteView: ImageView = itemView.findViewById(R.id.deleteView)
        val copyView: ImageView = itemView.findViewById(R.id.copyImageView)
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
     * Implemented by the screen that owns the list; each method receives the CartoonListData of
     * the tapped tile.
     */
    interface FixedPosterCallback {
        fun onEditClick(data: CartoonListData)
        fun onDeleteClick(data: CartoonListData)
        fun onCopyClick(data: CartoonListData)
        fun onItemClick(data: CartoonListData)
    }
}
