/*
 * Handles the sub-category reply for CategoryFragment, and only while the fragment is added. With
 * a success status and a non-empty industry sub category list, it drops entries disabled for the
 * user's sub industry. It then puts preferred or "special" entries first and shuffles the rest.
 * The "similar_sub_industry" remote config flag decides whether the list goes to
 * CategoryFragment.refreshAuthToken or is shown at once. Otherwise it hides the similar list and
 * shows the plain subCategoryList through showFilteredCategories. Errors and validation failures
 * only hide the loader.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.glide.RemoteConfigHelper
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.ComboSubcategory
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse

class SubIndustryCallback(private val fragment: CategoryFragment) : ApiCallback<SuperResponse<ComboSubcategory>>() {
    override fun onSuccess(userCategoryModelResponse: SuperResponse<ComboSubcategory>?) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.GONE
            if (userCategoryModelResponse!!.isStatus) {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_categorySocial).visibility = View.VISIBLE
                // The user is read from the fragment's arguments and may be null, in which case
                // there are no preferences and no sub industry id to match.
                val userModel = fragment.readUserFromArguments()
                val selectedCategoryList = ArrayList<GetSubCategoryModel>()
                if (!userCategoryModelResponse.response!!.industrySubCategoryList.isNullOrEmpty()) {
                    for (subCategoryModel in userCategoryModelResponse.response!!.industrySubCategoryList!!) {
                        if (subCategoryModel.disableIndustryIds != null) {
                            // disableIndustryIds is split on commas, and the entry is dropped when
                            // a piece equals the user's subIndustryId, so "4,7" hides it for 7.
                            // The pieces are not trimmed, so "4, 7" yields " 7" and the entry
                            // stays. A null id never matches any piece.
                            if (!subCategoryModel.disableIndustryIds!!.split(",").contains( userModel?.subIndustryId)) selectedCategoryList.add(subCategoryModel)
                        } else {
                            selectedCategoryList.add(subCategoryModel)
                        }
                    }
                    // Without preferences, the filtered list keeps the server's order. Both
                    // branches then end the same way.
                    if (userModel?.businessCategoryPrefList != null) {
                        // preferred or "special" sub categories first, the rest after them
                        val filteredCategoryMatch = selectedCategoryList.filter { it -> userModel?.businessCategoryPrefList?.contains(it.subCategory_id!!.toInt()) == true
                                || it.sub_category_name?.lowercase()?.contains("special") == true }
                        val filteredCategoryNonMatch = selectedCategoryList.filter { it -> userModel?.businessCategoryPrefList?.contains(it.subCategory_id!!.toInt()) != true
                                && it.sub_category_name?.lowercase()?.contains("special") != true }
                        selectedCategoryList.clear()
                        selectedCategoryList.addAll(filteredCategoryMatch)
                        // Because of the shuffle, the order of non-preferred entries can change on
                        // every reply.
                        selectedCategoryList.addAll(filteredCategoryNonMatch.shuffled())
                        // When the flag is on, the list goes to refreshAuthToken. When it is off,
                        // the similar list is hidden and the list is shown at once.
                        if (RemoteConfigHelper.remoteConfig.getBoolean("similar_sub_industry")) {
                            CategoryFragment.refreshAuthToken(fragment, selectedCategoryList)
                        } else {
                            fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = View.GONE
                            fragment.setupRecycler(true, selectedCategoryList)
                        }
                    } else {
                        if (RemoteConfigHelper.remoteConfig.getBoolean("similar_sub_industry")) {
                            CategoryFragment.refreshAuthToken(fragment, selectedCategoryList)
                        } else {
                            fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = View.GONE
                            fragment.setupRecycler(true, selectedCategoryList)
                        }
                    }
                } else {
                    // An empty or null industry sub category list falls back to the plain
                    // subCategoryList.
                    fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = View.GONE
                    CategoryFragment.showFilteredCategories(fragment, userCategoryModelResponse.response?.subCategoryList)
                }
            } else {
                // A failed status takes the same fallback.
                fragment.requireView().findViewById<RecyclerView>(R.id.similarSubIndustryRecyclerView).visibility = View.GONE
                CategoryFragment.showFilteredCategories(fragment, userCategoryModelResponse.response?.subCategoryList)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_category).visibility = View.GONE
        }
    }
}
