/*
 * Handles the category-list response for a CategoryFragment. It filters the returned categories
 * against the stored profile type and copies them into the fragment's list. It then sets up the
 * horizontal category RecyclerView with a new templateAdapter and requests content for the first
 * category. Last, it applies any category selection that was queued on the fragment before the
 * list arrived. The error and validation callbacks only hide the category loader, and every path
 * checks that the fragment is still added before touching its view.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.SuperResponse

class CategoryCallback(private val categoryFragment: CategoryFragment) : ApiCallback<SuperResponse<ArrayList<GetCategoryModel>>>() {

    override fun onSuccess(result: SuperResponse<ArrayList<GetCategoryModel>>?) {
        val resp = result as SuperResponse<*>?

        if (!categoryFragment.isAdded) return // Ensure fragment is still active

        resp?.let {
            if (it.isStatus) {
                val categoriesList = ArrayList<GetCategoryModel>()
                // A stored profile type of "Politician" is matched as "Personal", so that user
                // sees categories typed "Personal", "Both" or untyped; any other stored value is
                // compared as it is.
                val profileType = getStringValue("ProfileType").let { type ->
                    if (type == "Politician") "Personal" else type
                }

                val categories = it.response as ArrayList<GetCategoryModel>?
                categories?.forEach { category ->
                    // Skip if admin-only, or if the type doesn't match the profile
                    if (!category.adminOnly && (category.type == null || category.type == "Both" || category.type == profileType)) {
                        categoriesList.add(category)
                    }
                }

                // The fragment's list is cleared and refilled, so categories from an earlier
                // response do not remain alongside the new ones.
                categoryFragment.categories.clear()
                categoryFragment.categories.addAll(categoriesList)

                categoryFragment.requireView().findViewById<RecyclerView>(R.id.rv_categoryType).apply {
                    setHasFixedSize(true)
                    categoryFragment.hideCategoryHeader()
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }

                categoryFragment.templateAdapter = CategoryTypeSuccessCallback(
                    categoryFragment,
                    categoriesList,
                    categoryFragment.requireContext(),
                    categoriesList
                )

                if (categoriesList.isNotEmpty()) {
                    // Reached only when at least one category passed the filter, and a null id on
                    // that first category throws. Its id, together with the sub-industry id from
                    // the fragment's arguments (or the literal "12" when none is found), starts
                    // the content request.
                    val firstCategoryId = categoriesList[0].categoryId!!
                    val subIndustryId = categoryFragment.readUserFromArguments()?.subIndustryId ?: "12"

                    categoryFragment.fetchCategoriesWithNetwork(firstCategoryId, subIndustryId)
                }

                categoryFragment.requireView().findViewById<RecyclerView>(R.id.rv_categoryType).adapter =
                    categoryFragment.templateAdapter

                // Apply a category that was requested before the list was loaded
                val pendingCategory = categoryFragment.pendingCategoryId
                // This runs after the adapter is attached, and the field is reset afterwards so a
                // queued selection is applied only once.
                if (pendingCategory != null) {
                    categoryFragment.selectCategory(pendingCategory)
                    categoryFragment.pendingCategoryId = null
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (categoryFragment.isAdded) {
            categoryFragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (categoryFragment.isAdded) {
            categoryFragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.GONE
        }
    }
}
