/*
 * Empty GuideListener for showcase guides where the previous, skip and dismiss events need no
 * response.
 */
package app.ui

import android.view.View

class NoOpViewCallbacks : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    override fun onPrevious(view: View?) {
    }

    override fun onSkip() {
    }

    override fun onDismiss(view: View?) {
    }
}
