/*
 * Handles the sub-industry list returned by the API for a LogoSampleFragment. It fills the
 * fragment's horizontal industry strip and starts loading templates for the first entry. onSuccess
 * orders the list with SubIndustryComparator and adds a synthetic Common entry. If a preferred
 * industry is found, it moves that industry to the front. The list then goes to
 * SubIndustryAdapter2 with an IndustrySelectionHandler. The preferred id comes from the fragment's
 * sub_industry_id argument, or otherwise from the stored UserData. Error and validation callbacks
 * do nothing.
 */
package app.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SubIndustryAdapter2
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class IndustryListCallback(val fragment: LogoSampleFragment) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(result: SuperResponse<List<SubIndustry>>?) {
        // The cast drops the type argument so the payload can be checked as a plain List before
        // its items are cast.
        val response = result as SuperResponse<*>?
        if (fragment.context != null) {
            (response?.response as List<*>?)?.let { responseData ->
                try {
                    // This cast does not check element types at runtime.
                    val subIndustries: List<SubIndustry> = responseData as List<SubIndustry>
                    fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView).layoutManager =
                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)

                    // Create the "Both" category
                    val bothCategory = SubIndustry(
                        id = "-1",
                        industry = "Both",
                        industryName = "Common",
                        null, null, null, null, null
                    )

                    // Get the user's industry ID
                    val userData = getStringValue("UserData")
                    // Gson returns null for an empty "UserData", which then gives no user industry.
                    val userIndustryId = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)?.subIndustryId

                    // A non-null sub_industry_id argument wins over the stored user industry. If
                    // both are absent, industryId is null and no entry matches.
                    val industryId = if (fragment.arguments?.getString("sub_industry_id") != null) {
                        fragment.arguments?.getString("sub_industry_id")!!
                    }
                        else userIndustryId

                    // Sort industries
                    val sortedIndustries = subIndustries.sortedWith(SubIndustryComparator())

                    // Find the index of user's category
                    val userIndustryIndex = sortedIndustries.indexOfFirst { it.id == industryId }

                    // Build the final list
                    val userCategories = mutableListOf<SubIndustry>()
                    // Common goes in first so that a found user industry, inserted at index 0,
                    // lands ahead of it.
                    userCategories.add(bothCategory)

                    // Example: sorted [A, B, C] with industryId B gives [B, Common, A, C]. With no
                    // match it gives [Common, A, B, C].
                    if (userIndustryIndex != -1) {
                        // Add user's category first if found
                        userCategories.add(0, sortedIndustries[userIndustryIndex])
                        // Add remaining categories
                        userCategories.addAll(sortedIndustries.filterIndexed { index, _ -> index != userIndustryIndex })
                    } else {
                        // If user's category not found, add all categories
                        userCategories.addAll(sortedIndustries)
                    }

                    // first() cannot fail here because Common is always in the list. The same
                    // first id is passed to loadTemplates and stored in fragment.categoryId.
                    loadTemplates(fragment, 1, userCategories.first().id)
                    fragment.categoryId = userCategories.first().id

                    fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView).adapter =
                        SubIndustryAdapter2(
                            userCategories,
                            IndustrySelectionHandler(fragment),

                            )

                } catch (e: Exception) {
                    // Any failure above, such as requireView on a fragment without a view, is only
                    // printed, and the adapter may then stay unset.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Errors are ignored, so the strip keeps whatever it showed before.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
