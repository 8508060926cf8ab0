/*
 * Takes the bitmap returned by the background-removal dialog and stretches it to the size of the
 * image it came from. It stores the result in the activity's selected image slot, updates the
 * Lottie drawable and refreshes that adapter item. A null result changes nothing.
 */
package app.lottie.video.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.talnedor.RemoveBackgroundDialogFragment
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

class ScaledBitmapListener(private val originalBitmap: Bitmap,private val activity: LottieVideoMackerActivity) :
    RemoveBackgroundDialogFragment.BitmapCallback {

    override fun onBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Stretch the result to the size of the original image; keep it unscaled if that fails
            val modifiedBitmap = try {
                val scaledBitmap =
                    Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
                // The ratios are independent, so aspect ratio is not kept. Example: a 500x250
                // result for a 1000x1000 original gives ratioX 2 and ratioY 4.
                val ratioX = originalBitmap.width / bitmap.width.toFloat()
                val ratioY = originalBitmap.height / bitmap.height.toFloat()
                val middleX = originalBitmap.width / 2.0f
                val middleY = originalBitmap.height / 2.0f

                val scaleMatrix = Matrix()
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

                val canvas = Canvas(scaledBitmap)
                canvas.setMatrix(scaleMatrix)
                // The bitmap is drawn centred on the original's midpoint, and the matrix scales
                // about that same point, so the result fills the canvas. The halves of
                // bitmap.width and bitmap.height use integer division.
                canvas.drawBitmap(
                    bitmap,
                    middleX - bitmap.width / 2,
                    middleY - bitmap.height / 2,
                    Paint(Paint.FILTER_BITMAP_FLAG)
                )
                scaledBitmap
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap
            }
            // selectedIndex is read now, at callback time, so it must still name the slot that was
            // chosen when the dialog opened.
            activity.imageAssets[activity.selectedIndex].bitmap = modifiedBitmap
            activity.lottieDrawable?.updateBitmap(activity.imageAssets[activity.selectedIndex].id, modifiedBitmap)
            // Playback starts again so the new image is shown.
            activity.lottieDrawable?.playAnimation()
            activity.sampleImageAdapter.notifyItemChanged(activity.selectedIndex)
        }
    }
}
