/*
 * Handles the similar sub-industry API result for a category fragment. A non-empty response shows
 * a horizontal row of similar industries and narrows the sub-category grid to entries matching the
 * first response item. An empty or null response, an error or a validation failure shows the full
 * original list instead. Clicks on the row go to a filter lambda that holds the full list.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SimilarSubIndustry
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import app.ui.adapter.SimilarIndustryAdapter

class SimilarSubIndustryCallback(
    private val fragment: CategoryFragment,
    private val originalSubCategoryList: ArrayList<GetSubCategoryModel>
) : ApiCallback<SuperResponse<List<SimilarSubIndustry>>>() {

    override fun onSuccess(superResponse: SuperResponse<List<SimilarSubIndustry>>?) {
        if (fragment.isAdded) {
            try {
                // The cast tolerates a null response list, so both null and empty lists take the
                // else branch.
                val hasResponse = superResponse != null && !(superResponse.response as List<*>?).isNullOrEmpty()
                if (hasResponse) {
                    fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = RecyclerView.VISIBLE
                    fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).layoutManager =
                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)

                    val filteredList = ArrayList<GetSubCategoryModel>()
                    for (subCategory in originalSubCategoryList) {
                        // Only the first response item's id is matched; for example, ids [7, 9]
                        // keep only sub-categories whose similarSubIndustry is 7.
                        if (subCategory.similarSubIndustry == superResponse!!.response!!.first().id) {
                            filteredList.add(subCategory)
                        }
                    }
                    fragment.setupRecycler(true, filteredList)

                    // Lambda for adapter click
                    val onSubIndustryClick = SubIndustryFilterLambda(originalSubCategoryList, fragment)

                    fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).adapter =
                        SimilarIndustryAdapter(superResponse!!.response!!, onSubIndustryClick)

                } else {
                    fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = RecyclerView.GONE
                    fragment.setupRecycler(true, originalSubCategoryList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Error paths check context rather than isAdded before falling back to the unfiltered
        // list.
        if (fragment.context != null) {
            fragment.setupRecycler(true, originalSubCategoryList)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.setupRecycler(true, originalSubCategoryList)
        }
    }
}
