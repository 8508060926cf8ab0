package app.ui

import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel

class HomeSubCategoryClickHandler2(
    private val homeFragment: HomeFragment,
    private val subCategoryList: List<GetSubCategoryModel>
) : (Int) -> Unit {

    /**
     * Opens the story view at the tapped position in subCategoryList; the last argument is always
     * null.
     */
    override fun invoke(position: Int) {
        HomeFragment.openStoryView(
            homeFragment,
            subCategoryList, position, null
        )
    }
}
