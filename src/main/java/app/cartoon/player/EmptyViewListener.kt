package app.cartoon.player

import android.view.View

/**
 * All three callbacks do nothing, so empty-view events are ignored.
 */
class EmptyViewListener : b0.a.a.a.i.a {
    override fun c(emptyView: View) {}
    override fun b() {}
    override fun a(emptyView: View) {}
}
