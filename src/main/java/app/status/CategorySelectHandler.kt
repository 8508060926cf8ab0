/*
 * Acts as the tap callback for a category in the status screen: it stores the picked category on
 * the activity and reloads page 1 of that category's statuses.
 */
package app.status

import app.status2.StatusCategoryModel
import com.alvovan.adbanao.status.StatusActivity

class CategorySelectHandler(private val statusActivity: StatusActivity) :
    Function1<StatusCategoryModel, Unit> {

    override fun invoke(category: StatusCategoryModel) {
        // Reload only when a different category was picked
        if (statusActivity.selectedCategory!!.categoryId.toString() != category.categoryId.toString()) {
            statusActivity.selectedCategory = category
            statusActivity.loadStatuses(category.categoryId.toString(), 1)
        }
    }

}
