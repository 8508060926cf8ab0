/*
 * When Glide delivers the plan feature bitmap, registers a Feature1LayoutListener on
 * imgPlanFeature1 so resizing waits until the view has a measured width.
 */
package app.pro.listeners2

import android.graphics.Bitmap
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide listener that sizes imgPlanFeature1 once its bitmap is ready. */
class Feature1GlideListener(private val fragment: RedesignProFragment) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // requireView throws once the fragment's view is gone; the exception is only printed and
        // Glide still goes on with the bitmap.
        try {
            fragment.requireView().findViewById<ImageView>(R.id.imgPlanFeature1)
                .viewTreeObserver.addOnGlobalLayoutListener(
                    Feature1LayoutListener(fragment, resource)
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false lets Glide go on to put the bitmap into its target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean = false
}
