/*
 * Sorts sub-categories by sub_category_name in plain String order.
 */
package com.alvovan.adbanao.fragment

import com.alvovan.adbanao.model.GetSubCategoryModel

/**
 * Orders home categories by name.
 */
object SubCategoryComparator : Comparator<GetSubCategoryModel> {
    /**
     * compareValues puts a null name before any other name and compares case-sensitively, so "Zoo"
     * sorts before "apple".
     */
    override fun compare(o1: GetSubCategoryModel, o2: GetSubCategoryModel): Int =
        compareValues(o1.sub_category_name, o2.sub_category_name)
}
