/*
 * Passes every progress change of the seek bar, whether from the user or from code, to the sticker
 * view as its alpha value.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class AlphaSeekBarListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener{

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // If stickerView is null, the change is dropped.
        activity.stickerView?.setAlphaProg(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
