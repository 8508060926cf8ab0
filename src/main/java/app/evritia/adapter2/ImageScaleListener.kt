/*
 * One-shot layout listener that, once the ImageView has been measured, sets its height so the
 * bitmap's aspect ratio holds at the view's current width.
 */
package app.evritia.adapter2

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

class ImageScaleListener(val view: ImageView, val bitmap: Bitmap) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Example: a 1000x500 bitmap in a 300-wide view gives 500 * 300 / 1000 = 150.
        val viewHeight = bitmap.height * view.width / bitmap.width
        val layoutParams = RelativeLayout.LayoutParams(view.width, viewHeight)
        layoutParams.setMargins(2, 2, 2, 2)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        view.layoutParams = layoutParams
    }
}
