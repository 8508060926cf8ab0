/*
 * Fills the fragment's horizontal industry list from a successful API response. The sub-industries
 * are sorted with SubIndustryNameComparator, and a fixed "Both" entry is put first. The entry
 * whose id matches the sub-industry in the stored user data comes right after it. The list goes to
 * SubIndustryAdapter2 with an IndustrySelectHandler for the fragment. Nothing happens if the
 * fragment has no context or the body is null, and error and validation callbacks do nothing.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SubIndustryAdapter2
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.internal.Primitives
import com.google.gson.Gson

class IndustryListCallback(val fragment: LogoFragment) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        if (fragment.context != null) {
            if (response != null) {
                response.response?.let { subIndustryList ->
                    try {
                        fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView).apply {
                            layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        }
                        val decroratedList = mutableListOf<SubIndustry>()
                        // The "Both" entry with id "-1" always heads the list, whether or not a
                        // saved match is found.
                        decroratedList.add(SubIndustry("-1", "Both", "Common", null, null, null, null, null))
                        val postModel = Primitives.wrap(UploadBrandDetailsModel::class.java)
                            .cast(Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java))
                        // -1 means no match. The list is sorted again each time with the same
                        // comparator, so the index found here points to the same entry in the
                        // sorted copies below.
                        var industryIndex = -1;
                        // The first entry matching the saved sub-industry is moved to the front
                        subIndustryList.sortedWith(SubIndustryNameComparator()).forEachIndexed { index, subIndustry ->
                            if (industryIndex == -1 && subIndustry.id == postModel?.subIndustryId)
                                industryIndex = index
                        }
                        // For a sorted list [A, B, C] where B is saved, the index is 1 and the
                        // result is Both, B, A, C.
                        if (industryIndex != -1) {
                            decroratedList.add(subIndustryList.sortedWith(SubIndustryNameComparator())[industryIndex])
                            val updatedList = subIndustryList.sortedWith(SubIndustryNameComparator()).toMutableList()
                            updatedList.removeAt(industryIndex)
                            decroratedList.addAll(updatedList)
                        } else {
                            decroratedList.addAll(subIndustryList.sortedWith(SubIndustryNameComparator()))
                        }
                        fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView).adapter = SubIndustryAdapter2(decroratedList, IndustrySelectHandler(fragment))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
