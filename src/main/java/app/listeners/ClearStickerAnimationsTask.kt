/*
 * Stops sticker animations in the editor's text-and-sticker container and drops the activity's
 * animatorSet. It is a Runnable, so it can be posted to the UI thread. With show set, each child
 * first becomes visible again if its layerVisible flag is set, and then has its own animation
 * cancelled.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.sticker.AutofitTextView
import app.sticker.StickerView

class ClearStickerAnimationsTask(
    private val show: Boolean,
    private val activity: EditActivity
) : Runnable {
    override fun run() {
        if (show) {
            if (activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount > 0) {
                val n = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
                for (i in 0 until n) {
                    val childView =
                        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                    if (childView is AutofitTextView) {
                        val stickerView: AutofitTextView = childView
                        // Layers whose layerVisible is false keep whatever visibility they already
                        // had.
                        if (stickerView.layerVisible) stickerView.visibility = View.VISIBLE
                    } else if (childView is StickerView) {
                        val stickerView: StickerView = childView
                        if (stickerView.layerVisible) stickerView.visibility = View.VISIBLE
                    }
                    childView.clearAnimation()
                    childView.animate().cancel()
                }
            }
        }
        // Listeners are removed before end(), since end() would otherwise notify them that the
        // animation finished.
        activity.animatorSet?.removeAllListeners()
        activity.animatorSet?.end()
        activity.animatorSet?.cancel()
        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).clearAnimation()
        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).animate().cancel()
        activity.animatorSet = null
    }
}
