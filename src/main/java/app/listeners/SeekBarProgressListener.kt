/*
 * Maps seek bar progress to the auto-fit text's scale as progress * 2 / 100, so 50 gives 1.0 and
 * 100 gives 2.0; touch start and stop are ignored.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class SeekBarProgressListener(
    private val activity: EditActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.autofitText?.setScale(progress * 2f / 100)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
