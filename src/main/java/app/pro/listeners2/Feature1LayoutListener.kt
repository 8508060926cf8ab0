/*
 * On the first layout pass after the bitmap loads, gives imgPlanFeature1 the bitmap's aspect ratio
 * at its current width, and gives img1 that same height at img1's own width.
 */
package app.pro.listeners2

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvovan.adbanao.R

/** Sizes the first feature images to the loaded bitmap's aspect ratio once laid out. */
class Feature1LayoutListener(
    private val fragment: RedesignProFragment,
    private val bitmap: Bitmap
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val img1 = fragment.requireView().findViewById<ImageView>(R.id.imgPlanFeature1)
        // Removed first so the resize runs once; setting layout params requests another layout
        // pass that would otherwise call back here again.
        img1.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.context != null) {
            // Integer arithmetic, for example a 1080×720 bitmap in a 540-pixel-wide view gives 720
            // * 540 / 1080 = 360; the bitmap width must be nonzero.
            val imageHeight = (bitmap.height * img1.width) / bitmap.width
            val dp2_5 = fragment.resources.getDimension(com.adbanao.R.dimen.two_half_dp)
            val params1 = LinearLayout.LayoutParams(img1.width, imageHeight)
            params1.setMargins(dp2_5.toInt(),
                fragment.resources.getDimension(com.adbanao.R.dimen.sixty_four_dp).toInt(),
                dp2_5.toInt(), 0)
            img1.layoutParams = params1
            val img11 = fragment.requireView().findViewById<ImageView>(R.id.img1)
            val params2 = LinearLayout.LayoutParams(
                fragment.requireView().findViewById<ImageView>(R.id.img1).width, imageHeight)
            params2.setMargins(0,
                fragment.resources.getDimension(com.adbanao.R.dimen.sixty_four_dp).toInt(), 0, 0)
            img11.layoutParams = params2
        }
    }
}
