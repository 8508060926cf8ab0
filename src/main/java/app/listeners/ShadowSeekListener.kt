/*
 * Maps seek bar progress to the selected text view's shadow by halving it with integer division,
 * so progress 7 gives 3. Nothing happens when no text view is selected.
 */
package app.listeners

import android.widget.SeekBar
import com.alvovan.adbanao.activities.EditActivity

class ShadowSeekListener(private val activity: EditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        activity.selectedTextView?.setTextShadowProg(progress / 2)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
