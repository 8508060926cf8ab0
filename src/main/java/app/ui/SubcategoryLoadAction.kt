/*
 * Opens the story view for the subcategory at the given index, passing the full subcategory list
 * and the view model's current birthday items.
 */
package app.ui

import app.api.tasks.BirthdayTemplateViewModel
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubcategoryLoadAction(
    private val fragment: NewHomeFragment,
    private val subCategories: List<GetSubCategoryModel>,
    private val filter: BirthdayTemplateViewModel,
) : Function1<Int, Unit> {

    override operator fun invoke(index: Int) {
        NewHomeFragment.openStoryView(fragment, subCategories, index, filter.birthdayItems)
    }
}
