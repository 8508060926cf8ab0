/*
 * Receives a bitmap and fits it to the given width and height. It stores the result in the shared
 * ObjectRef, swaps it into the LottieDrawable under key and then hands the drawable to onUpdate.
 * The loader parameter is not stored.
 */
package app.listeners

import android.graphics.Bitmap
import android.util.Log
import app.video.task.ImageBitmapUtil
import kotlin.jvm.internal.Ref

class BitmapUpdateCallback(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val width: Int,
    private val height: Int,
    loader: com.airbnb.lottie.LottieImageAsset,
    private val target: com.airbnb.lottie.LottieDrawable,
    private val key: String,
    private val onUpdate: (com.airbnb.lottie.LottieDrawable?) -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        bitmapRef.element = ImageBitmapUtil.fitBitmap(bitmap, width, height)
        target.updateBitmap(key, bitmapRef.element)
        Log.e("EditActivity", "Bitmap updated")
        onUpdate.invoke(target)
    }
}
