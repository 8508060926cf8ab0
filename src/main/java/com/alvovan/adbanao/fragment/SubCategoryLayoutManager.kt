package com.alvovan.adbanao.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Two-span staggered grid with j() forced to false
class SubCategoryLayoutManager : StaggeredGridLayoutManager(2, VERTICAL) {
    /**
     * Same override and value as IndustryGridLayoutManager.
     */
    override fun j(): Boolean {
        return false
    }
}
