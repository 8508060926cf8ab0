/*
 * Stores each newly supplied Lottie drawable into a shared Ref holder, so any code holding the
 * same Ref sees the latest drawable.
 */
package app.listeners

import android.util.Log
import kotlin.jvm.internal.Ref

class LottieUpdateCallback(
    private val lottieRef: Ref.ObjectRef<com.airbnb.lottie.LottieDrawable>
) : (com.airbnb.lottie.LottieDrawable) -> Unit {

    override fun invoke(lottie: com.airbnb.lottie.LottieDrawable) {
        Log.e("EditActivity", "I am getting new lottie found")
        lottieRef.element = lottie
    }
}
