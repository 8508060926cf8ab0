/*
 * Applies a newly chosen category. It stores the category on the activity, marks it in the
 * category adapter, redraws, and reloads templates from page 1.
 */
package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity

class LayoutCategoryChangeHandler(
    private val activity: AdminSelectLayoutActivity
) : (String) -> Unit {

    override fun invoke(category: String) {
        activity.selectedCategory = category
        activity.categoryAdapter.language = category
        activity.categoryAdapter.notifyDataSetChanged()
        activity.loadTemplates(1, activity.selectedCategory)
    }
}
