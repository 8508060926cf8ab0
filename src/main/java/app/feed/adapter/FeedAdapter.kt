/*
 * Binds a list of FeedModel items into RecyclerView rows, each with a paged media carousel, a
 * title, a date, a description and action buttons. onBindViewHolder turns an item's media fields
 * into an ordered list of one-entry maps from URL to kind. That list then sizes the carousel,
 * draws the dots and page counter, and is passed to the click and page listeners. The from flag
 * chooses between two layouts: "myFeed" rows get edit and delete, and all other rows get author
 * details and share. Row actions come back through FeedCallback, which the adapter turns into
 * calls to its callback lambda with a string tag.
 */
package app.feed.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.FeedModel
import app.collage.template.download.FileDownloader
import com.adbanao.R
import com.bumptech.glide.Glide
import com.cooltechworks.views.WhatsAppTextView
import you.thiago.carouselview.CarouselView

/**
 * The position argument is passed unchanged to every row's CarouselPagerAdapter. callback receives
 * either a FeedModel or a string payload together with an action tag.
 */
class FeedAdapter(
    private val list: List<FeedModel>,
    private val from: String,
    private val position: Int,
    private val columnCount: Int,
    private val callback: (Any, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedCallback {

    override fun getItemCount() = list.size

    /**
     * Each FeedCallback method forwards to callback with a fixed tag. Positions are sent as
     * strings and feeds as the model itself, so the receiver must check the tag before casting the
     * payload.
     */
    override fun selectVideo(selectedVideoUrl: String) {
        callback(selectedVideoUrl, "select_video")
    }

    override fun updateItem(position: Int) {
        callback(position.toString(), "update")
    }

    override fun deleteItem(position: Int) {
        callback(position.toString(), "delete")
    }

    override fun shareFeed(feed: FeedModel) {
        callback(feed, "share")
    }

    override fun createPost(feed: FeedModel) {
        callback(feed, "create_post")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeedViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_feeds_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FeedViewHolder.
        val feedHolder = holder as FeedViewHolder
        val createFeedModel = list[position]
        var urls: MutableList<Map<String, String>>
        try {
            // Pointing the holder at this adapter lets row code report actions through the
            // FeedCallback methods above.
            feedHolder.callback = this
            // "myFeed" rows hide the author header, share and create-post. All other rows hide
            // edit and delete and show the author's name, the formatted creation date and a
            // circular profile picture.
            if (from == "myFeed") {
                feedHolder.detailsLayout.visibility = View.GONE
                feedHolder.titleView.visibility = View.GONE
                feedHolder.dateView.visibility = View.GONE
                feedHolder.shareButton.visibility = View.GONE
                feedHolder.createPostLayout.visibility = View.GONE
            } else {
                feedHolder.editButton.visibility = View.GONE
                feedHolder.deleteButton.visibility = View.GONE
                feedHolder.titleView.text = createFeedModel.name
                feedHolder.dateView.text = FileDownloader.formatDisplayDate(FileDownloader.parseDate(createFeedModel.created_at))
                Glide.with(feedHolder.thumbnailView.context)
                    .load(createFeedModel.profile_pic)
                    .placeholder(R.drawable.placeholder)
                    .circleCrop()
                    .into(feedHolder.thumbnailView)
            }
            // Each page is a one-entry map from URL to kind, and list order is page order.
            urls = ArrayList()
            // Template items show create-post instead of share and have at most one page, taken
            // from samplePimages. That page counts as a video when its URL contains "mp4"
            // anywhere, and as an image otherwise.
            if (createFeedModel.type == "template") {
                feedHolder.createPostLayout.visibility = View.VISIBLE
                feedHolder.shareButton.visibility = View.GONE
                val url: MutableMap<String, String> = HashMap()
                val fileUrl = createFeedModel.samplePimages
                if (fileUrl != null && fileUrl.isNotEmpty()) {
                    if (fileUrl.contains("mp4")) {
                        url[fileUrl] = "video"
                    } else {
                        url[fileUrl] = "image"
                    }
                    urls.add(url)
                }
            } else {
                feedHolder.createPostLayout.visibility = View.GONE
                feedHolder.shareButton.visibility = View.VISIBLE
                // Other items list images first, then video thumbnails, or the raw videos only
                // when there are no thumbnails, and the YouTube URL last. For example, two images,
                // one thumbnail and a YouTube link give four pages: image, image, video_thumb,
                // youtube_url.
                if (createFeedModel.images != null && createFeedModel.images.isNotEmpty()) {
                    for (i in createFeedModel.images) {
                        val url: MutableMap<String, String> = HashMap()
                        // A duplicate URL still gets its own page because each URL goes into a
                        // fresh map.
                        url["$i"] = "image"
                        urls.add(url)
                    }
                }

                if (createFeedModel.videoThumbnails != null && createFeedModel.videoThumbnails.isNotEmpty()) {
                    for (i in createFeedModel.videoThumbnails) {
                        val url: MutableMap<String, String> = HashMap()
                        url["$i"] = "video_thumb"
                        urls.add(url)
                    }
                } else if (createFeedModel.videos != null && createFeedModel.videos.isNotEmpty()) {
                    for (i in createFeedModel.videos) {
                        val url: MutableMap<String, String> = HashMap()
                        url["$i"] = "video"
                        urls.add(url)
                    }
                }


                createFeedModel.youtubeUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        val tempUrl = HashMap<String, String>()
                        tempUrl[url] = "youtube_url"
                        urls.add(tempUrl)
                    }
                }
            }

            // This runs after the type branch because a template item turns create-post back on,
            // even in "myFeed" rows.
            if (from == "myFeed")
                feedHolder.createPostLayout.visibility = View.GONE

            // The full text is set first, so a null or short description is shown as is and only a
            // longer one is replaced below.
            feedHolder.descriptionView.text = createFeedModel.description
            val fileUrl = feedHolder.descriptionView

            createFeedModel.description?.let { desc ->
                if (desc.length > 100) {
                    fileUrl.text = "${desc.substring(0, 99)} ..."
                    feedHolder.showMoreView.visibility = View.VISIBLE
                } else
                    feedHolder.showMoreView.visibility = View.GONE
            } ?: run {
                feedHolder.showMoreView.visibility = View.GONE
            }

            // The listener is rebuilt on every bind so it refers to the current item, not one
            // shown earlier in this holder.
            feedHolder.showMoreView.setOnClickListener(
                ReadMoreToggleListener(
                    feedHolder,
                    createFeedModel
                )
            )

            feedHolder.carouselView.pageCount = urls.size
            feedHolder.carouselView.slideInterval = 150000

            // With zero or one page the dots and counter are hidden. Otherwise the dots are
            // rebuilt, the first is marked selected and the counter starts at 1/N, for example
            // 1/4.
            if (urls.size <= 1) {
                feedHolder.dotsLayout.visibility = View.GONE
                feedHolder.pageNumberView.visibility = View.GONE
            } else {
                feedHolder.dotsLayout.visibility = View.VISIBLE
                feedHolder.pageNumberView.visibility = View.VISIBLE
                feedHolder.createDots(urls.size)
                // indicatorViews is non-null here because createDots, on the line above, has just
                // filled it with urls.size dots.
                feedHolder.indicatorViews!![0].setImageResource(R.drawable.selected_carousel_dot)
                feedHolder.pageNumberView.text = "1/${urls.size}"
                feedHolder.pageNumberView.visibility = View.VISIBLE
            }


            // The list is filled in place rather than replaced because the holder's page listener,
            // added once in init, keeps a reference to this same list.
            feedHolder.pageUrls.clear()
            feedHolder.pageUrls.addAll(urls)


            // Clicks on a carousel image go to a listener built from this item's page list.
            feedHolder.carouselView.setImageClickListener(
                FeedImageSelectListener(
                    urls,
                    createFeedModel,
                    feedHolder
                )
            )

            feedHolder.deleteButton.setOnClickListener(AdapterPositionClickListener(feedHolder))
            feedHolder.editButton.setOnClickListener(AdapterPositionActionListener(feedHolder))
            feedHolder.shareButton.setOnClickListener(FeedOpenClickListener(feedHolder, createFeedModel))
            feedHolder.createPostLayout.setOnClickListener(
                FeedActionClickListener(
                    feedHolder,
                    createFeedModel
                )
            )

            // The carousel's own indicator is hidden because dotsLayout and pageNumberView show
            // paging instead. The view listener gets the adapter-wide position, not this row's
            // position.
            feedHolder.carouselView.setIndicatorVisibility(View.GONE)
            feedHolder.carouselView.setPageCount(urls.size)
            feedHolder.carouselView.setViewListener(CarouselPagerAdapter(feedHolder, this.position, urls))
        }

        catch (ex: Exception) {
            // Any failure while binding is logged, and the row's pages and item actions are
            // cleared so nothing from a previously bound item stays active.
            Log.e("FeedAdapter", "catch ${ex.message}")
            feedHolder.pageUrls.clear()
            feedHolder.carouselView.setImageClickListener(null)
            feedHolder.carouselView.pageCount = 0
            feedHolder.shareButton.setOnClickListener(null)
            feedHolder.createPostLayout.setOnClickListener(null)
            feedHolder.showMoreView.setOnClickListener(null)
        }
    }


    /**
     * Holds one row's views, looked up once when the holder is created, plus per-bind state: the
     * callback, the dot views and the current page list.
     */
    class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var callback: FeedCallback? = null
        val titleView = itemView.findViewById<TextView>(R.id.guideLineTitleTextView)
        val descriptionView =
            itemView.findViewById<WhatsAppTextView>(R.id.txtGuidelineDetails)
        val dateView = itemView.findViewById<TextView>(R.id.txtGuidelineDate)
        val detailsLayout = itemView.findViewById<LinearLayout>(R.id.linearLayout3)
        val thumbnailView = itemView.findViewById<ImageView>(R.id.imageView)
        val carouselView =
            itemView.findViewById<CarouselView>(R.id.carouselGuideline)
        val pageNumberView = itemView.findViewById<TextView>(R.id.txtPageNoCrousel)
        val deleteButton = itemView.findViewById<ImageView>(R.id.imageViewDelete)
        val editButton = itemView.findViewById<ImageView>(R.id.imageViewEdit)
        val shareButton = itemView.findViewById<ImageView>(R.id.imageViewShare)
        val createPostLayout = itemView.findViewById<LinearLayout>(R.id.linearCreatePost)
        val showMoreView = itemView.findViewById<TextView>(R.id.txtShowModre)
        val dotsLayout =
            itemView.findViewById<LinearLayout>(R.id.linearGuidelineCarouselDots)
        /**
         * Null until createDots runs for an item with more than one page; a later single-page bind
         * leaves the old list in place.
         */
        var indicatorViews: ArrayList<ImageView>? = null
        // One page listener per holder, added once; it reads the pages of the item bound last.
        val pageUrls = ArrayList<Map<String, String>>()
        init { carouselView.addOnPageChangeListener(CarouselPageListener(this, pageUrls)) }

        /**
         * Discards any existing dots and adds count new unselected ones with 5-pixel side margins,
         * so rebinding a reused holder never piles up dots. bringToFront raises the dots row above
         * its siblings in the parent.
         */
        fun createDots(count: Int) {
            indicatorViews = ArrayList()
            dotsLayout.removeAllViews()
            for (position in 0 until count) {
                indicatorViews!!.add(ImageView(dotsLayout.context))
                val li = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                li.setMargins(5, 0, 5, 0)
                indicatorViews!![position].layoutParams = li
                indicatorViews!![position].setImageResource(R.drawable.default_carousel_dot)
                dotsLayout.addView(indicatorViews!![position])
                dotsLayout.bringToFront()
            }
        }
    }
}
