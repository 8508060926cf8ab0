/*
 * Glide bitmap listener that, once a bitmap arrives, defers resizing its ImageView to the bitmap's
 * aspect ratio until the next layout pass. If registering that step throws, it reloads the URL
 * plainly into the view instead.
 */
package app.evritia.adapter2

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(val view: ImageView, val url: String) :
    RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            view.viewTreeObserver.addOnGlobalLayoutListener(ImageScaleListener(view, resource))
        } catch (e: Exception) {
            e.printStackTrace()
            app.glide.ImageLoader.with(view.context).load(url).into(view)
        }
        // Returning false lets Glide still set the bitmap on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
