package app.sticker.async

import android.view.View

/**
 * Every callback is a no-op, for places that require a listener.
 */
class NoOpItemListener : b0.a.a.a.i.a {
   override fun a(view: View?) = Unit

   override fun b() = Unit

   override fun c(view: View?) = Unit
}
