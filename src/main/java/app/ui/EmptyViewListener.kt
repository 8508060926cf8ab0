package app.ui

import android.view.View

/**
 * All three callbacks are no-ops, so this listener ignores every event.
 */
class EmptyViewListener : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    override fun onPrevious(view: View) {
        // Empty implementation - no action needed
    }

    override fun onSkip() {
        // Empty implementation - no action needed
    }

    override fun onDismiss(view: View) {
        // Empty implementation - no action needed
    }
}
