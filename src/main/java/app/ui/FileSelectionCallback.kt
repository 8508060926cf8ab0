package app.ui

import o.a.a.sticker.filter.FilterConfig

/**
 * Listener for filter selection events
 */
class FileSelectionCallback(private val owner: ProcessingFragment) :
    FilterFragment.FilterSelectListener {

    /**
     * The filter is stored on owner before it is emitted, so code run by emit reads the new
     * slideShowState.
     */
    override fun onFilterSelected(fil: FilterConfig) {
        owner.slideShowState = fil
        owner.presenter.emit(fil)
    }
}
