/*
 * A category type adapter whose tap handler marks the tapped type as selected, shows the loader,
 * hides the category list and fetches that type's categories for the user's sub-industry.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CategoryTypeAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetCategoryModel

// Category type list that reloads the categories of the tapped type.
class CategoryTypeSuccessCallback(
    val parentFragment: CategoryFragment,
    val categories: ArrayList<GetCategoryModel>,
    context: Context,
    categoryTypeList: ArrayList<GetCategoryModel>
) : CategoryTypeAdapter(context, categoryTypeList) {
    override fun onCategoryClick(position: Int, catName: String) {
        // The adapter reports the tapped type's name; its sub-categories are loaded by its id.
        val categoryId = categories[position].categoryId ?: return
        parentFragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.VISIBLE
        parentFragment.requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).visibility = View.GONE
        // Since categories[position] has already succeeded, position is in range, so this loop
        // always ends with selectedPosition on the template adapter equal to position.
        var i = 0
        val size = categories.size - 1
        if (size >= 0) {
            do {
                if (position == i) {
                    parentFragment.templateAdapter?.selectedPosition = i
                }
            } while (i++ != size)
        }
        parentFragment.requireView().findViewById<RecyclerView>(R.id.rv_categoryType).adapter
            ?.notifyDataSetChanged()
        // This throws if the arguments carry no user or no sub-industry id, and by then the loader
        // is already showing.
        val subIndustryId = parentFragment.readUserFromArguments()?.subIndustryId!!
        parentFragment.fetchCategoriesWithNetwork(categoryId, subIndustryId)
        parentFragment.hideCategoryHeader()
    }
}
