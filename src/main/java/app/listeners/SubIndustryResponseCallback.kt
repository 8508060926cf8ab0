/*
 * Builds the sub-industry search results on SubIndustrySelectActivity from an API reply. It hides
 * the search loader and merges three lists from the response into one mixed list. It then sorts
 * that list with SearchRelevanceComparator for the search text, puts matching industries from the
 * activity in front, and installs a new SearchCategoryAdapter wired to SubIndustrySelectListener.
 * The error callbacks only hide the loader.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SearchCategoryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SearchCategory
import com.alvovan.adbanao.model.SuperResponse

internal class SubIndustryResponseCallback(private val activity: SubIndustrySelectActivity, private val searchText: String) :
    ApiCallback<SuperResponse<SearchCategory>>() {

    override fun onSuccess(result: SuperResponse<SearchCategory>?) {
        val responseModel = result as SuperResponse<SearchCategory>?
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
        if (responseModel != null) {
            // isStatus is set on the response's own objects. In the third list this happens before
            // the showInRegister filter, so items that are filtered out are marked too.
            val itemList = mutableListOf<Any>()

            // Add subcategories with "status = 1"
            itemList.addAll(
                (responseModel.response as SearchCategory?)?.industrySubCategoryList
                    ?.onEach { it.isStatus = "1" }
                    ?.toList()
                    ?: emptyList()
            )

            // Add categories after subcategories
            itemList.addAll(
                (responseModel.response as SearchCategory?)?.categoryList
                    ?.filter { it.showInSearch == 1 }
                    ?.toList()
                    ?: emptyList()
            )

            // Add subcategories with "status = 0" after categories
            itemList.addAll(
                (responseModel.response as SearchCategory?)?.subCategoryList
                    ?.onEach { it.isStatus = "0" }
                    ?.filter { it.showInRegister == 1 }
                    ?.toList()
                    ?: emptyList()
            )

            // Sorting runs before the industries are added, so the comparator never ranks the
            // industries.
            itemList.sortWith(SearchRelevanceComparator(searchText))

            // Industries whose name contains the search text are put in front, one by one
            val subCategory = activity.industries
                ?.filter { it.industryName.lowercase().contains(searchText.trim().lowercase()) }
            // Each match is inserted at index 0, so the matches end up in reverse order. For
            // example, industries A then B give B, A, followed by the sorted items.
            subCategory?.forEach {
                itemList.add(0, it)
            }

            activity.searchCategoryAdapter = SearchCategoryAdapter(itemList, SubIndustrySelectListener(activity))
            activity.findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            activity.findViewById<RecyclerView>(R.id.subIndustryRecylerView).adapter = activity.searchCategoryAdapter
            // This callback only shows the no-results view and never hides it. It appears only
            // when nothing matched at all, industries included.
            if (itemList.isEmpty()) {
                activity.findViewById<LinearLayout>(R.id.noIndustryFound).visibility = View.VISIBLE
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

}
