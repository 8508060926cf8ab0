/*
 * Reacts to a color pick by replacing that color in the bitmap on a background coroutine, using
 * half the seek bar progress as tolerance. The result is stored on the crop fragment, and a
 * preview refresh is posted to the UI thread. Texture and gradient picks have no effect.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.view.View
import android.widget.SeekBar
import app.video.task.ReplaceColorJob
import com.alvovan.adbanao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class RemoveBackgroundListener(
    val dialog: CropFragment,
    val bitmap: Bitmap
) : GradientPickerFragment.ColorPickerListener {


    override fun onColorSelected(color: Int, isPickerDisplay: Boolean) {
        dialog.requireView().findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
        dialog.cropMode = color
        CoroutineScope(Dispatchers.Default).launch {
            // A seek bar progress of 60 gives a tolerance of 30.
            val tolerance = (dialog.requireView().findViewById<SeekBar>(R.id.seekBar).progress * .5).toInt()


            val newBitmap = withContext(Dispatchers.Default) {
                val job = ReplaceColorJob(bitmap, color, tolerance).run()
                job
            }
            dialog.resultBitmap = newBitmap
            // View updates must run on the UI thread. If the fragment is detached, activity is
            // null and the preview is not refreshed.
            dialog.activity?.runOnUiThread(PreviewBitmapUpdater(dialog))
        }
    }

    override fun onTextureSelected(textureFile: File, textureImageUrl: String) {

    }

    override fun onGradientSelected(gradientColors: List<Int>, isGradientDisplay: Boolean) {

    }
}
