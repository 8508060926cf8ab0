/*
 * Takes a LottieDrawable from a callback and stores it in the shared Ref. It then shows the
 * drawable in the fragment's imageViewSample ImageView.
 */
package app.cartoon.player

import android.util.Log
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieDrawable
import kotlin.jvm.internal.Ref

class LottieDrawableSetter(

    private val drawableRef: Ref.ObjectRef<LottieDrawable?>, private val fragment: CartoonPlayerFragment
): (Any?) -> Unit {

    override fun invoke(input: Any?) {
        val newLottieDrawable = input as LottieDrawable
        Log.e("EditActivity", "Brand Info1 newLottieDrawable SET")
        drawableRef.element = newLottieDrawable
        // requireView throws if the fragment has no view at the time of the call.
        fragment.requireView().findViewById<ImageView>(R.id.imageViewSample)
            .setImageDrawable(drawableRef.element)
    }
}
