package app.listeners

import android.util.Log
import kotlin.jvm.internal.Ref

class LottieUpdateCallback(
    private val lottieRef: Ref.ObjectRef<o.b.a.i>
) : (o.b.a.i) -> Unit {

    /**
     * Keeps only the newest lottie in the shared ref, replacing any earlier one.
     */
    override fun invoke(lottie: o.b.a.i) {
        Log.e("EditActivity", "I am getting new lottie found")
        lottieRef.element = lottie
    }
}
