/*
 * Turns a search reply into the list shown on the search screen. On success it hides the search
 * loader, tags plain sub categories with status "0" and industry ones with "1", and keeps only the
 * entries whose cartoonCategory matches the screen's "cartoon_category" extra. It then orders them
 * with SubCategoryMatchComparator, using the query this callback was built with, and passes them
 * to showResults.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SearchCategory
import com.alvovan.adbanao.model.SuperResponse

class SubCategorySearchCallback(
    private val activity: SearchSubCategoryCCActivity,
    private val query: String
) : ApiCallback<SuperResponse<SearchCategory>>() {
    override fun onSuccess(result: SuperResponse<SearchCategory>?) {
        val superResponse: SuperResponse<*>? = result as SuperResponse<*>?
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE

        superResponse?.let { response ->
            val referralValue = activity.intent.getIntExtra("cartoon_category", 0)
            val customerTypeList = mutableListOf<GetSubCategoryModel>()

            // Process sub categories
            (response.response as SearchCategory?)?.subCategoryList?.apply {
                val list: List<GetSubCategoryModel> = filter {
                    it.subCategory_id != "3900" // Exclude specific IDs
                }.onEach { it.isStatus = "0" }

                // Plain sub categories go in before industry ones; sortWith is stable, so this
                // order holds among equal ranks.
                customerTypeList.addAll(list.filter { it.cartoonCategory == referralValue })
            }

            // Process industry sub categories
            (response.response as SearchCategory?)?.industrySubCategoryList?.forEach { aiSubcategory ->
                aiSubcategory.isStatus = "1"
                if (aiSubcategory.cartoonCategory == referralValue) {
                    customerTypeList.add(aiSubcategory)
                }
            }

            // Apply sorting if needed
            if (customerTypeList.size > 1) {
                customerTypeList.sortWith(SubCategoryMatchComparator(query))
            }

            // Update the UI
            activity.showResults(customerTypeList)
        }
    }

    /**
     * Errors only hide the keyboard and the loader; earlier results stay and no message is shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.hideKeyboard(activity)
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    /**
     * Unlike the error path, validation failures leave the keyboard open.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}
