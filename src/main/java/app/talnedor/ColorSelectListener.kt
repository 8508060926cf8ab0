/*
 * Recolors the fragment's image for a picked color. The slider is shown, and a background
 * coroutine runs ReplaceColorJob on the bitmap given at construction, so picks never stack on one
 * another. The threshold is taken from the slider. The result becomes the fragment's current and
 * base bitmap, and then LoadBitmapRunnable is posted to the UI thread. A counter shared by all
 * launched jobs lets only the newest pick publish its result.
 */
package app.talnedor

import android.graphics.Bitmap
import android.view.View
import android.widget.SeekBar
import app.ui.dialog.GradientPickerFragment
import app.video.task.ReplaceColorJob
import com.alvovan.adbanao.R
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorSelectListener(
        private val fragment: RemoveBackgroundDialogFragment,
        private val bitmap: Bitmap
    ) : GradientPickerFragment.ColorPickerListener {
        /**
         * Bumped once per pick. A finished job publishes only if its number still equals this
         * value.
         */
        private val latestPick = AtomicInteger()
        override fun onColorSelected(
            color: Int,
            colorFlag: Boolean
        ) {
            fragment.requireView().findViewById<SeekBar>(R.id.seekBar).visibility =
                View.VISIBLE
            fragment.effectStrength = color

            val pick = latestPick.incrementAndGet()
            CoroutineScope(Dispatchers.IO).launch {
                // Half the slider progress, truncated: progress 75 gives 37.
                val colorThreshold = (fragment.requireView().findViewById<SeekBar>(R.id.seekBar).progress * 0.50).toInt()
               val recolored = withContext(Dispatchers.IO) {
                    ReplaceColorJob(
                        bitmap,
                        color, colorThreshold
                    ).run()
                }
                synchronized(latestPick) {
                    if (pick != latestPick.get()) return@launch
                    fragment.currentBitmap = recolored
                    fragment.baseBitmap = fragment.currentBitmap
                }
                fragment.activity?.runOnUiThread(LoadBitmapRunnable(fragment))
            }
        }

        override fun onTextureSelected(
            textureFile: File,
            url: String
        ) {
        }

        override fun onGradientSelected(colorList: List<Int>, colorFlag: Boolean) {
        }
    }
