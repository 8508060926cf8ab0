package app.ui

import android.view.View
import b0.a.a.a.i.a

/**
 * Implements every callback as empty, for callers that require a listener.
 */
internal class NoOpViewListener : a {

    override fun a(view: View) {}
    override fun b() {}
    override fun c(view: View?) {}
}
