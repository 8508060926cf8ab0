/*
 * A GuideListener whose dismiss, skip and previous callbacks all do nothing.
 */
package app.cartoon.player

import android.view.View

class EmptyViewListener : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    override fun onDismiss(emptyView: View) {}
    override fun onSkip() {}
    override fun onPrevious(emptyView: View) {}
}
