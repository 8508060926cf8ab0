/*
 * Builds each carousel page by inflating a page layout, setting the carousel to 400dp high and the
 * given width, then loading a picture chosen by the entry's type. Each entry is a map whose first
 * key is the URL or path and whose first value is the type tag. "youtube_url" loads a thumbnail
 * derived from the video id, and "image" goes through ImageLoader, where CarouselImageListener
 * later resizes the carousel to the bitmap's aspect. "video" and "video_thumb" load the key
 * directly and show a play icon. Any other type leaves the page without a picture.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import you.thiago.carouselview.ViewListener
import app.glide.ImageLoader

class CarouselPagerAdapter(
    val holder: FeedAdapter.FeedViewHolder,
    val width: Int,
    val feedImagesList: ArrayList<Map<String, String>>
) : ViewListener {

    override fun setViewForPosition(position: Int): View {
        // Inflated with no parent, so the view is not attached here.
        val view: View = LayoutInflater.from(holder.itemView.context)
            .inflate(R.layout.gudieline_carousel_image, null)
        val playImage: ImageView = view.findViewById(R.id.imageViewGuidlinePlay)
        val shadowImage: ImageView = view.findViewById(R.id.imageViewGuidlineShadow)
        val feedImageItem: ImageView = view.findViewById(R.id.imageViewGuidline)
        shadowImage.visibility = View.GONE
        val scale = holder.carouselView.context.resources.displayMetrics.density
        // Converts 400dp to pixels with rounding. At density 2.75, 400*2.75+0.5 = 1100.5 gives
        // 1100 px.
        val pixels = (400 * scale + 0.5f).toInt()
        // The shared params object is changed in place, so every page build resets the carousel to
        // this size until an image listener overrides it.
        holder.carouselView.layoutParams.height = pixels
        holder.carouselView.layoutParams.width = width
        // The first value of the entry's map is the type tag that picks the branch.
        when (feedImagesList[position].values.elementAt(0)) {
            "youtube_url" -> {
                playImage.visibility = View.VISIBLE
                // Get the thumbnail for preview based on the youtube video url
                val feedImageValue = feedImagesList[position].keys.elementAt(0)
                val youtubeVideoId = try {
                    if (feedImageValue.startsWith("https://www.youtube.com")) {
                        feedImageValue.split("=").toTypedArray()[1]
                    } else {
                        // Short links: the id follows the 17-character host prefix
                        feedImageValue.substring(17, feedImageValue.length)
                    }
                } catch (e: Exception) {
                    null
                }
                val youtubePreviewUrl =
                    "http://img.youtube.com/vi/" + youtubeVideoId + "/0.jpg"
                // Re-setting the params keeps the current height, fixes the width and triggers a
                // relayout. The cast needs the carousel's parent to be a RelativeLayout, and no
                // catch wraps it here.
                val params = holder.carouselView.layoutParams as RelativeLayout.LayoutParams
                val height = params.height
                params.height = height
                params.width = width
                holder.carouselView.layoutParams = params
                Glide.with(feedImageItem.context).load(youtubePreviewUrl)
                    .placeholder(R.drawable.progress_amimation).into(feedImageItem)
            }
            "image" -> {
                playImage.visibility = View.GONE
                // SIZE_ORIGINAL loads the full-resolution bitmap, so CarouselImageListener
                // computes the height from the real dimensions.
                ImageLoader.with(feedImageItem.context)
                    .asBitmap()
                    .centerCrop()
                    .withPlaceholderId(com.adbanao.R.drawable.progress_amimation)
                    .loadPath(feedImagesList[position].keys.elementAt(0))
                    .withOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .withListener(CarouselImageListener(feedImageItem, width, holder))
                    .into(feedImageItem)
            }
            "video", "video_thumb"
            -> {
                // Video entries load their key as the preview image, with the play icon marking
                // them as playable.
                playImage.visibility = View.VISIBLE
                Glide.with(feedImageItem.context).load(feedImagesList[position].keys.elementAt(0))
                    .placeholder(R.drawable.progress_amimation).into(feedImageItem)
            }
            else -> {
                // do nothing..
            }
        }
        return view
    }
}
