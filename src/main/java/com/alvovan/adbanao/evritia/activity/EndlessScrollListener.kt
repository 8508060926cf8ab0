/*
 * Forwards load-more page events from a scrolling grid to the list activity's multi-page card
 * loader.
 */
package com.alvovan.adbanao.evritia.activity

import androidx.recyclerview.widget.GridLayoutManager
import app.util.ResettableEndlessScrollListener

class EndlessScrollListener(gridLayoutManager: GridLayoutManager, val activity: RedesignEvriTiaListActivity, spanCount:Int) : ResettableEndlessScrollListener(gridLayoutManager, spanCount) {

    override fun onLoadMore(currentPage: Int) {
        // Loads only up to one page past the activity's page, e.g. with activity.currentPage 2,
        // page 3 loads and page 4 is ignored.
        if (currentPage <= activity.currentPage + 1){
            activity.loadMultipleDigiCards(activity.currentIndustry)
        }
    }
}
