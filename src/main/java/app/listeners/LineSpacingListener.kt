/*
 * Turns seek bar movement into line spacing on the currently selected text view.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class LineSpacingListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress maps linearly: 50 gives 1.0 and 100 gives 2.0. It applies whether or not the
        // user moved the bar, and does nothing if no text view is selected.
        val spacing = (progress * 2.0f) / 100
        activity.selectedTextView?.setLineSpacing(spacing)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
