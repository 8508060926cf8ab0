package app.ui

import o.a.a.sticker.filter.FilterConfig

/**
 * Listener for filter selection events
 */
class FileSelectionCallback(private val owner: ProcessingFragment) :
    FilterFragment.FilterSelectListener {

    /**
     * The filter is stored on owner before it is applied, so code run by applyFilter reads the new
     * filterConfig.
     */
    override fun onFilterSelected(fil: FilterConfig) {
        owner.filterConfig = fil
        owner.presenter.applyFilter(fil)
    }
}
