/*
 * After the next layout, this resizes the activity's image view to the bitmap's aspect ratio.
 * Micro cards keep the view's height and derive the width, and all other card types keep the width
 * and derive the height.
 */
package app.ralretro.callback

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity

class CardImageLayoutListener(
    private val activity: NeevEvriTiaActivity,
    private val bitmap: Bitmap
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val imageView = activity.findViewById<ImageView>(R.id.imageView)
        // Removed first, since setting new layout params triggers another layout pass.
        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = imageView.height
        val width = imageView.width
        val cardType: String? = activity.intent.getStringExtra("card_type")
        val layoutParams: RelativeLayout.LayoutParams
        if (cardType == "micro_card") {
            layoutParams = RelativeLayout.LayoutParams(bitmap.width * height / bitmap.height, height)
        } else {
            // E.g. a width of 1080 and a 1000x500 bitmap give a height of 500*1080/1000 = 540.
            layoutParams = RelativeLayout.LayoutParams(width, bitmap.height * width / bitmap.width)
        }
        layoutParams.setMargins(2, 2, 2, 2)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        imageView.layoutParams = layoutParams
    }
}
