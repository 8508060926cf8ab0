/*
 * Once laid out, resizes imgPlanFeature2 to the bitmap's aspect ratio at its current width, with
 * two_half_dp side margins and a sixty_four_dp top margin.
 */
package app.pro.listeners2

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvovan.adbanao.R

/** Sizes the second feature image to the loaded bitmap's aspect ratio once laid out. */
class Feature2LayoutListener(
    private val fragment: RedesignProFragment,
    private val bitmap: Bitmap
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val img2 = fragment.requireView().findViewById<ImageView>(R.id.imgPlanFeature2)
        // Unregistered before resizing so the layout pass caused by the new params does not resize
        // again.
        img2.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.context != null) {
            // For example, a 1000×500 bitmap in a 300-pixel-wide view yields 150 pixels; the
            // division truncates.
            val imageHeight = (bitmap.height * img2.width) / bitmap.width
            val dp2_5 = fragment.resources.getDimension(com.adbanao.R.dimen.two_half_dp)
            val params2 = LinearLayout.LayoutParams(img2.width, imageHeight)
            params2.setMargins(dp2_5.toInt(),
                fragment.resources.getDimension(com.adbanao.R.dimen.sixty_four_dp).toInt(),
                dp2_5.toInt(), 0)
            img2.layoutParams = params2
        }
    }
}
