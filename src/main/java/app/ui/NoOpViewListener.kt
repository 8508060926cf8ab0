/*
 * Guide listener whose previous, skip and dismiss handlers all do nothing, so guide events get no
 * reaction.
 */
package app.ui

import android.view.View
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

internal class NoOpViewListener : GuideListener {

    override fun onPrevious(view: View) {}
    override fun onSkip() {}
    override fun onDismiss(view: View?) {}
}
