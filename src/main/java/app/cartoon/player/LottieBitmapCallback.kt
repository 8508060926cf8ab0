/*
 * Receives a loaded Bitmap, scales it through ImageBitmapUtil, and stores the result in a shared
 * Ref so the caller can see it. It then puts that bitmap on the Lottie image asset and the
 * drawable, and passes the drawable to onLoaded.
 */
package app.cartoon.player

import android.graphics.Bitmap
import android.util.Log
import app.video.task.ImageBitmapUtil
import com.airbnb.lottie.LottieDrawable
import kotlin.jvm.internal.Ref

class LottieBitmapCallback(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val width: Int,
    private val height: Int,
    private val composition: com.airbnb.lottie.LottieImageAsset,
    private val drawable: LottieDrawable,
    private val assetName: String,
    private val onLoaded: (LottieDrawable) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        // Any input that is not a Bitmap makes this cast throw.
        val originalBitmap = input as Bitmap
        bitmapRef.element = ImageBitmapUtil.scaleAndRecycle(originalBitmap, width, height)

        // A null result is only logged: it is still assigned to the asset and the drawable, and
        // onLoaded still runs.
        if (bitmapRef.element == null) {
            Log.e("Lottiemackeractivity", "bitmap bitmap is null")
        }
        composition.bitmap = bitmapRef.element
        drawable.updateBitmap(assetName, bitmapRef.element)
        onLoaded(drawable)
    }
}
