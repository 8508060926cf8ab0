/*
 * Receives a new Lottie drawable, stores it in a shared reference holder and shows it in the edit
 * activity's sample image view.
 */
package app.listeners

import android.util.Log
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import kotlin.jvm.internal.Ref

class LottieDrawableUpdater(
    private val drawableHolder: Ref.ObjectRef<com.airbnb.lottie.LottieDrawable>,
    private val activity: EditActivity
) : (com.airbnb.lottie.LottieDrawable) -> Unit {
    override fun invoke(newLottieDrawable: com.airbnb.lottie.LottieDrawable) {
        Log.e("EditActivity", "I am getting NEW lottie drwawable")
        // Writing through the Ref rather than a local field lets any code sharing the same holder
        // read the latest drawable afterwards.
        drawableHolder.element = newLottieDrawable
        activity.findViewById<ImageView>(R.id.imageViewSample).setImageDrawable(drawableHolder.element)
    }
}
