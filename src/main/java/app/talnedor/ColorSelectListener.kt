package app.talnedor

import android.graphics.Bitmap
import android.view.View
import android.widget.SeekBar
import app.ui.dialog.GradientPickerFragment
import app.video.task.ReplaceColorJob
import com.alvovan.adbanao.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each pick recolors the bitmap given here, not the fragment's current one, so repeated picks
 * don't stack.
 */
class ColorSelectListener(
        private val fragment: RemoveBackgroundDialogFragment,
        private val bitmap: Bitmap
    ) : GradientPickerFragment.ColorPickerListener {
        override fun onColorSelected(
            color: Int,
            colorFlag: Boolean
        ) {
            fragment.requireView().findViewById<SeekBar>(R.id.seekBar).visibility =
                View.VISIBLE
            fragment.effectStrength = color

            CoroutineScope(Dispatchers.IO).launch {
                // The threshold is half the seek bar progress, truncated: progress 61 gives 30.
                val colorThreshold = (fragment.requireView().findViewById<SeekBar>(R.id.seekBar).progress * 0.50).toInt()
               fragment.currentBitmap= withContext(Dispatchers.IO) {
                    ReplaceColorJob(
                        bitmap,
                        color, colorThreshold
                    ).run()
                }
                // baseBitmap is pointed at the same recolored result as currentBitmap.
                fragment.baseBitmap = fragment.currentBitmap
                // View updates must run on the main thread; a detached fragment has no activity,
                // so nothing is shown.
                fragment.activity?.runOnUiThread(LoadBitmapRunnable(fragment))
            }
        }

        /**
         * Texture and gradient picks are ignored by this listener.
         */
        override fun onTextureSelected(
            textureFile: File,
            url: String
        ) {
        }

        override fun onGradientSelected(colorList: List<Int>, colorFlag: Boolean) {
        }
    }
