/*
 * Click callback that takes the clicked position, which may be any Number and is truncated to an
 * Int. It opens the story view for that sub-category list, along with the view model's current
 * birthdayItems. A non-Number item throws.
 */
package app.ui

import app.api.tasks.BirthdayTemplateViewModel
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel

class HomeSubCategoryClickHandler(
    private val fragment: HomeFragment,
    private val subCategories: List<GetSubCategoryModel>,
    private val listener: BirthdayTemplateViewModel
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        val position = (item as Number).toInt()
        HomeFragment.openStoryView(fragment, subCategories, position, listener.birthdayItems)
    }
}
