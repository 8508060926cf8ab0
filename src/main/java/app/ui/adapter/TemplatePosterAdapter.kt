/*
 * Shows template posters in two layouts, chosen from each template's aspectRatio string. Equal
 * sides use a square holder. Other ratios use a holder whose image height is computed from half of
 * columnWidth. onCreateViewHolder and onBindViewHolder both key off the view type from
 * getItemViewType, so all three must agree on 1 for square and 0 for the other layout. Both
 * layouts rewrite storage-bucket sample URLs to the image host, hide or show the edit, delete,
 * copy and bookmark buttons from constructor flags, and send bookmark toggles to actionListener.
 * Bookmark state is read from the shared DeepLinkHandler.items collection.
 */
package app.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

/**
 * Every entry in templates must be a SortTemplateModel with a non-null aspectRatio. Both
 * getItemViewType and onBindViewHolder cast and unwrap it without checks. The editable, allowCopy
 * and showBookmark flags only change button visibility, never which listeners are attached.
 */
class TemplatePosterAdapter(
    private val context: Context,
    private val columnWidth: Int,
    private var templates: List<Any>,
    private val allowCopy: Boolean,
    private val editable: Boolean,
    private val showBookmark: Boolean,
    @JvmField val actionListener: TemplateActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return templates.size
    }

    /**
     * Called before binding, so its result picks the holder class that onCreateViewHolder
     * inflates.
     */
    override fun getItemViewType(position: Int): Int {
        // Posters whose aspect ratio sides are equal use the square layout
        val aspectRatio = (templates[position] as SortTemplateModel).aspectRatio!!.split(":")
        // This compares the two sides as strings. "1:1" and "2:2" give 1 (square). "4:5" and
        // "16:9" give 0.
        return if (aspectRatio.isNotEmpty() && aspectRatio[0] == aspectRatio[1]) {
            1
        } else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branches on the holder's own view type. That matches the casts below, because
        // onCreateViewHolder built the holder for that type.
        when (holder.itemViewType) {
            1 -> {
                val item = templates[position] as SortTemplateModel
                val squarePosterHolder = holder as SquarePosterHolder
                // isVideo is a string, so only the exact text "true" shows the indicator. Null or
                // any other value hides it.
                if (item.isVideo != null && item.isVideo == "true") squarePosterHolder.videoIndicator.visibility =
                    View.VISIBLE else squarePosterHolder.videoIndicator.visibility = View.GONE

                // Only URLs that start with the storage prefix are rewritten. The prefix is
                // swapped for the image-host one and the rest of the path is kept. A null
                // sampleImage goes to the loader unchanged, which then shows the error
                // placeholder.
                var s3Url = item.sampleImage
                if (s3Url != null) {
                    // Sample images are loaded from the image host instead of the storage bucket
                    if (s3Url.startsWith("https://media-storage.example/")) {
                        s3Url = s3Url.replace(
                            oldValue = "https://media-storage.example/",
                            newValue = "https://images.example/"
                        )
                    }
                }
                ImageLoader.with(context)
                    .load(s3Url)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(squarePosterHolder.squarePosterImage)
                // The square image's tap goes to SortTemplateStateListener. The other layout uses
                // TemplateSelectClickListener, so poster taps behave differently between the two
                // branches.
                squarePosterHolder.squarePosterImage.setOnClickListener(SortTemplateStateListener(this, item))
                if (item.audio != null)
                    squarePosterHolder.audioIndicator.visibility = View.VISIBLE
                else
                    squarePosterHolder.audioIndicator.visibility = View.GONE

                if (showBookmark) squarePosterHolder.bookmarkImage.visibility = View.VISIBLE
                else squarePosterHolder.bookmarkImage.visibility = View.GONE

                // At bind the icon shows the current state: filled when the id is in
                // DeepLinkHandler.items, outline otherwise.
                squarePosterHolder.bookmarkImage.setImageResource(if (DeepLinkHandler.items.contains(item.id)) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark_line)

                // This does the same connectivity check and toggle as PosterBookmarkClickListener,
                // written inline. A change to bookmark behavior must be made in both places.
                squarePosterHolder.bookmarkImage.setOnClickListener {
                    val connectivityManager =
                        squarePosterHolder.bookmarkImage.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isConnected = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val nw = connectivityManager.activeNetwork
                        val actNw = connectivityManager.getNetworkCapabilities(nw)
                        isConnected = actNw != null && (actNw.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || actNw.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        val nwInfo = connectivityManager.activeNetworkInfo
                        isConnected = nwInfo != null && nwInfo.isConnected
                    }
                    if (isConnected) {
                        // The icon is set to the opposite of the current membership. The flag
                        // passed below is the membership before the toggle, so true means the
                        // template was bookmarked when tapped.
                        squarePosterHolder.bookmarkImage.setImageResource(if (DeepLinkHandler.items.contains(item.id)) R.drawable.ic_bookmark_line else R.drawable.ic_bookmark_fill)
                        actionListener.onBookmarkChanged(
                            item,
                            DeepLinkHandler.items.contains(item.id)
                        )
                    } else {
                        Toast.makeText(
                            squarePosterHolder.bookmarkImage.context,
                            R.string.no_internet_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }


                // Edit and delete are shown only for editable lists. Their listeners are attached
                // either way, but a hidden view cannot be tapped.
                if (editable) squarePosterHolder.editImage.visibility =
                    View.VISIBLE else squarePosterHolder.editImage.visibility = View.GONE

                squarePosterHolder.editImage.setOnClickListener(TemplateEditClick(this, item))

                if (editable) squarePosterHolder.deleteImage.visibility =
                    View.VISIBLE else squarePosterHolder.deleteImage.visibility = View.GONE

                squarePosterHolder.deleteImage.setOnClickListener(TemplateDeleteClick(this, item))

                // Copy also appears in read-only lists when allowCopy is set.
                if (editable || allowCopy) squarePosterHolder.copyImage.visibility =
                    View.VISIBLE else squarePosterHolder.copyImage.visibility = View.GONE

                squarePosterHolder.copyImage.setOnClickListener(TemplatePosterCopyClickListener(this, item))
            }
            0 -> {
                val item = templates.get(position) as SortTemplateModel
                val posterHolder = holder as PosterHolder
                // Integer division gives the width. For example, columnWidth 600 gives 300, and
                // 601 also gives 300.
                val posterWidth = (columnWidth / 2)
                val aspectRatio = item.aspectRatio!!.split(":")
                // Height is width divided by the first side, times the second, truncated. For
                // example, "4:5" with width 300 gives 300/4 = 75.0, times 5, which is 375. "16:9"
                // gives 18.75 times 9 = 168.75, which becomes 168. Both sides must parse as
                // integers, and the first must be non-zero.
                val posterHeight =
                    ((posterWidth.toFloat() / aspectRatio[0].toInt()) * aspectRatio[1].toInt()).toInt()

                // The height is set on the image's existing layout params object. No new params
                // are created.
                val layoutParams = posterHolder.posterImage.layoutParams
                layoutParams.height = posterHeight

                if (item.isVideo != null && item.isVideo == "true") posterHolder.videoIndicator.visibility =
                    View.VISIBLE else posterHolder.videoIndicator.visibility = View.GONE

                if (item.audio != null)
                    posterHolder.audioIndicator.visibility = View.VISIBLE
                else
                    posterHolder.audioIndicator.visibility = View.GONE

                var s3Url = item.sampleImage
                if (s3Url != null) {
                    // Sample images are loaded from the image host instead of the storage bucket
                    if (s3Url.startsWith("https://media-storage.example/")) {
                        s3Url = s3Url.replace(
                            oldValue = "https://media-storage.example/",
                            newValue = "https://images.example/"
                        )
                    }
                }
                ImageLoader.with(context)
                    .load(s3Url)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(posterHolder.posterImage)
                posterHolder.posterImage.setOnClickListener(TemplateSelectClickListener(this, item))

                if (showBookmark) posterHolder.bookmarkImage.visibility = View.VISIBLE
                else posterHolder.bookmarkImage.visibility = View.GONE

                posterHolder.bookmarkImage.setImageResource(if (DeepLinkHandler.items.contains(item.id)) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark_line)

                // Unlike the square branch, this layout delegates the bookmark toggle to
                // PosterBookmarkClickListener, which needs this holder and adapter to update the
                // icon and reach actionListener.
                posterHolder.bookmarkImage.setOnClickListener(
                    PosterBookmarkClickListener(posterHolder, item, this)
                )


                if (editable) posterHolder.editImage.visibility =
                    View.VISIBLE else posterHolder.editImage.visibility = View.GONE

                // Edit, delete and copy here use different listener classes than the square
                // branch. Check both branches when changing what these buttons do.
                posterHolder.editImage.setOnClickListener(TemplatePrimaryClick(this, item))

                if (editable) posterHolder.deleteImage.visibility =
                    View.VISIBLE else posterHolder.deleteImage.visibility = View.GONE

                posterHolder.deleteImage.setOnClickListener(TemplatePosterDeleteClickListener(this, item))

                if (editable || allowCopy) posterHolder.copyImage.visibility =
                    View.VISIBLE else posterHolder.copyImage.visibility = View.GONE

                posterHolder.copyImage.setOnClickListener(TemplateFavoriteClick(this, item))

            }
        }
    }

    /**
     * viewType 1 inflates the square layout. Every other value falls through to the regular poster
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) SquarePosterHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_cateogry_poster_square,
                parent,
                false
            )
        ) else PosterHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_category_poster,
                parent,
                false
            )
        )
    }

    /**
     * This holder and SquarePosterHolder look up the same ids for bookmark, audio, edit, delete
     * and copy. They differ only in the poster image and video indicator ids.
     */
    class PosterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView1)
        val audioIndicator: RelativeLayout = itemView.findViewById(R.id.audioView)

        val editImage: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteImage: ImageView = itemView.findViewById(R.id.deleteView)
        val copyImage: ImageView = itemView.findViewById(R.id.copyImageView)
    }

    class SquarePosterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val squarePosterImage: ImageView = itemView.findViewById(R.id.squarePosterImageView)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioIndicator: RelativeLayout = itemView.findViewById(R.id.audioView)


        val editImage: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteImage: ImageView = itemView.findViewById(R.id.deleteView)
        val copyImage: ImageView = itemView.findViewById(R.id.copyImageView)
    }

    /**
     * The second argument of onBookmarkChanged receives whether the template's id was in
     * DeepLinkHandler.items when the bookmark was tapped.
     */
    interface TemplateActionListener {
        fun onPosterClick(template: SortTemplateModel?)
        fun onEditClick(template: SortTemplateModel?)
        fun onCopyClick(template: SortTemplateModel?)
        fun onDeleteClick(template: SortTemplateModel?)
        fun onBookmarkChanged(template: SortTemplateModel?, fevorite: Boolean)
    }
}
