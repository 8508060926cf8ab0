/*
 * Glide bitmap listener that, once an image loads, resizes the carousel and the image view so the
 * picture fills the given width with its aspect ratio kept. CarouselPagerAdapter attaches it to
 * "image" entries, and failed loads go to Glide's default handling.
 */
package app.feed.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CarouselImageListener(
    private val imageView: ImageView,
    private val width: Int,
    private val holder: FeedAdapter.FeedViewHolder
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide apply its own failure handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The cast on the carousel's layout params throws if its parent is not a RelativeLayout.
        // That error is only logged, and the bitmap is still shown.
        try {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // Integer math keeps the aspect ratio. An 800x600 bitmap at width 1080 gives
            // 600*1080/800 = 810, and fractions are truncated.
            val scaledHeight =
                (((resource.height * width) / resource.width))
            //BASE HEIGHT to adjust the IMAGE HEIGHT
            val params = holder.carouselView.layoutParams as RelativeLayout.LayoutParams
            params.height = scaledHeight
            params.width = width
            holder.carouselView.layoutParams = params
            imageView.layoutParams.height = scaledHeight
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false lets Glide still set the bitmap into the image view.
        return false
    }
}
