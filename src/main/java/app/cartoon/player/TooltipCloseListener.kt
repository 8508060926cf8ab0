package app.cartoon.player

import android.view.View
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * The cartoon player's tooltip needs no action when it is closed.
 */
class TooltipCloseListener : GuideListener {
    override fun onPrevious(view: View) {
    }

    override fun onSkip() {
    }

    override fun onDismiss(view: View) {
    }
}
