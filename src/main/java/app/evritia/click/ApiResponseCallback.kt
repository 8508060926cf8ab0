/*
 * Handles the sub-industry list response for the pager fragment by hiding the loader and filling
 * the horizontal industry RecyclerView. The list starts with a made-up "All" entry, then the
 * user's own sub-industry (matched against the "UserData" JSON in storage), then the rest sorted
 * by industry name. Taps on an entry go to IndustrySelectedHandler through SubIndustryAdapter2.
 * The error and validation callbacks only hide the loader.
 */
package app.evritia.click

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SubIndustryAdapter2
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class ApiResponseCallback(
    private val fragment: EvriTiaPagerFragment
) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(result: SuperResponse<List<SubIndustry>>?) {
        val responseModel = result as SuperResponse<*>?
        if (fragment.context == null) return
        try {
            val lottieAnimLoader = fragment.requireView().findViewById<LottieAnimationView>(R.id.lottieAnimLoader)
            lottieAnimLoader.visibility = View.GONE

            if (responseModel == null) return
            // A missing response list leaves the loader hidden and the RecyclerView unchanged.
            val responseData = responseModel.response as List<SubIndustry>? ?: return

            try {
                val view = fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView)
                view.layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                val newSubIndustry = arrayListOf<SubIndustry>()
                    .apply {
                        add(SubIndustry("common", "Both", "All", null, null, null, null, null))
                        val viewModel = Gson().fromJson(
                            getStringValue("UserData"),
                            UploadBrandDetailsModel::class.java
                        )
                        // Sorting happens before the user's entry is found, so the index below
                        // refers to the sorted list.
                        val sorted = responseData.sortedWith(IndustryNameComparator())
                        // The user's own sub-industry goes right after "All"
                        val index = sorted.indexOfFirst { it.id == viewModel?.subIndustryId }
                        if (index != -1) {
                            add(sorted[index])
                            // The user's entry is removed from a copy so it is not listed twice:
                            // with sorted [A, B, C] and a match at index 1, the result is All, B,
                            // A, C.
                            addAll(sorted.toMutableList().apply { removeAt(index) })
                        }
                        else {
                            // If there is no match, or no saved user data, the order is just "All"
                            // followed by the sorted list.
                            addAll(sorted)
                        }
                    }
                fragment.requireView().findViewById<RecyclerView>(R.id.industryRecylerView).adapter =
                    SubIndustryAdapter2(newSubIndustry, IndustrySelectedHandler(fragment))
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Safe calls are used here because the view may already be gone when the request fails.
        fragment.view?.findViewById<LottieAnimationView>(R.id.lottieAnimLoader)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.lottieAnimLoader)?.visibility = View.GONE
    }
}
