/*
 * Adapts a GetCategoryModel callback to SearchActivity.onCategorySelected, passing along the
 * activity captured at construction.
 */
package app.listeners

import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetCategoryModel

class CategorySelectAction(private val activity: SearchActivity) : (GetCategoryModel) -> Unit {
    override fun invoke(category: GetCategoryModel) {
        SearchActivity.onCategorySelected(activity,category)
    }
}
