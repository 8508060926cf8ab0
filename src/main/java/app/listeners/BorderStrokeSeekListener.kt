/*
 * Sends seek bar movement to the border stroke of the activity's selected text sticker; touch
 * start and stop do nothing.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class BorderStrokeSeekListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?, progress: Int,
        fromUser: Boolean
    ) {
        // Integer division, so progress 12 gives stroke 2; with no sticker selected nothing
        // happens.
        activity.selectedTextSticker?.setBorderStroke(progress / 5)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
