/*
 * Forwards a chosen FilterConfig to FilterFragment's listener as a filter selection, and does
 * nothing while that listener is null.
 */
package app.ui

import o.a.a.sticker.filter.FilterConfig

class TransitionSelectedHandler(
    private val fragment: FilterFragment
) : (FilterConfig) -> Unit {
    override fun invoke(transition: FilterConfig) {
            fragment.listener?.onFilterSelected(transition)
    }
}
