/*
 * Implements the showcase guide listener with previous, skip and dismiss callbacks that do
 * nothing.
 */
package app.sticker.async

import android.view.View

class NoOpItemListener : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
   override fun onPrevious(view: View?) = Unit

   override fun onSkip() = Unit

   override fun onDismiss(view: View?) = Unit
}
