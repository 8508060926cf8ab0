/*
 * Sends seek bar progress to the selected sticker as a border stroke, halved by integer division
 * (progress 7 gives 3); ignored when no sticker is selected.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class ImageBorderStrokeSeekListener(val myActivity: EditActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        myActivity.selectedSticker?.setBorderStroke((progress / 2))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
