package app.ui

import android.view.View

/**
 * Every callback is empty, for callers that require a listener.
 */
class NoOpViewCallbacks : b0.a.a.a.i.a {
    override fun a(view: View?) {
    }

    override fun b() {
    }

    override fun c(view: View?) {
    }
}
