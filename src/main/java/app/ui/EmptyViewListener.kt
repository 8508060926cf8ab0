package app.ui

import android.view.View

/**
 * All three callbacks are no-ops, so this listener ignores every event.
 */
class EmptyViewListener : b0.a.a.a.i.a {
    override fun a(view: View) {
        // Empty implementation - no action needed
    }

    override fun b() {
        // Empty implementation - no action needed
    }

    override fun c(view: View) {
        // Empty implementation - no action needed
    }
}
