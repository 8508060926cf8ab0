package com.alvovan.adbanao.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Two-span staggered grid with canScrollVertically() forced to false
class SubCategoryLayoutManager : StaggeredGridLayoutManager(2, VERTICAL) {
    /**
     * Same override and value as IndustryGridLayoutManager.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
