/*
 * Fills the subcategory search list from the server's reply, binding its subCategoryList to a
 * SearchCategoryAdapter whose picks go to a SubcategoryPickListener. Any null along the way leaves
 * the list unchanged, and failures are ignored.
 */
package app.admin.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SearchCategoryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity
import com.alvovan.adbanao.model.SearchCategory
import com.alvovan.adbanao.model.SuperResponse

class SearchSubcategoryCallback(private val activity: SearchSubcategoryActivity): ApiCallback<SuperResponse<SearchCategory>>() {
    override fun onSuccess(subcategoriesResponse: SuperResponse<SearchCategory>?) {
        subcategoriesResponse?.let {
            // Each success replaces the adapter, so the list shows only the latest reply.
            val subcategories = it.response as SearchCategory?
            subcategories?.subCategoryList?.let { subcategoryList ->
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter = SearchCategoryAdapter(subcategoryList,
                    SubcategoryPickListener(activity)
                )
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
