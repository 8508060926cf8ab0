/*
 * Handles the subcategory list reply for a CarouselFragment. It hides the loading animation, then
 * either hides the subcategory recycler, or copies the subcategories and starts
 * SortTemplateRepo.prefetchTemplates for all their ids in one call. The results go to
 * LoadSubCategoriesTask, together with the user's brand data read from stored JSON. The animation
 * is shown again while that prefetch runs.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.billing.SortTemplateRepo
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

class SubCategoryCallback(private val fragment: CarouselFragment) : ApiCallback<SuperResponse<List<GetSubCategoryModel>>>() {
    override fun onSuccess(result: SuperResponse<List<GetSubCategoryModel>>?) {
        result as SuperResponse<List<GetSubCategoryModel>>?
        if (!fragment.isAdded || fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        // A null reply or list stops right after the animation is hidden, so the recycler and the
        // no-data text keep their previous state.
        if (result == null || result.response as List<GetSubCategoryModel>? == null) return
        if (result.isStatus) {
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).visibility =
                View.VISIBLE
            val categoryList = arrayListOf<GetSubCategoryModel>()
            val response = (result.response as List<GetSubCategoryModel>?) ?: emptyList()
            // An empty list hides the recycler that was just made visible. The no-data text is
            // only touched when items exist, and then it is hidden.
            if (response.isNullOrEmpty()) {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tv_no_data_found).visibility =
                    View.GONE
                for (values in (result.response as List<GetSubCategoryModel>)) {
                    categoryList.add(values)
                }
                // Parsed from the JSON stored under UserData and passed on to
                // LoadSubCategoriesTask.
                val brandData =
                    Gson().fromJson(
                        getStringValue("UserData"),
                        UploadBrandDetailsModel::class.java
                    )
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.VISIBLE
                // The arguments after the id list are page 1 and fixed flags.
                // LoadSubCategoriesTask receives the fragment, the brand data and the copied list.
                SortTemplateRepo.prefetchTemplates(
                    categoryList.map { it.subCategory_id },
                    1,
                    false,
                    false,
                    null,
                    LoadSubCategoriesTask(fragment, brandData, categoryList)
                )
            }
        } else {
            // A false status hides the recycler and leaves the no-data text as it was.
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).visibility =
                View.GONE
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (!fragment.isAdded || fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (!fragment.isAdded || fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
    }
}
