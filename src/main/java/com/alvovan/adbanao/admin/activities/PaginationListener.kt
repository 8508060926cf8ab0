/*
 * Asks AdminSelectLayoutActivity for the next template page as the grid scrolls, reusing its
 * current category.
 */
package com.alvovan.adbanao.admin.activities

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.util.ResettableEndlessScrollListener

class PaginationListener(layoutManager: StaggeredGridLayoutManager, val activity: AdminSelectLayoutActivity, spanCount: Int) :
    ResettableEndlessScrollListener(layoutManager, spanCount) {


    override fun onLoadMore(currentPage: Int) { // Call a function to load more items
        // For example, with maxPage 3 a request for page 4 is ignored.
        if (currentPage <= activity.maxPage) {

            activity.loadTemplates(currentPage, activity.selectedCategory)
        }
    }
}
