/*
 * Adapts a sub-category tap index into a call that opens NewHomeFragment's story view at that
 * index, passing an empty list.
 */
package app.ui

import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryClickHandler(
    val fragment: NewHomeFragment,
    val subCategories: List<GetSubCategoryModel>,
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        NewHomeFragment.openStoryView(fragment, subCategories, index, arrayListOf())
    }
}
