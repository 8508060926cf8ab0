/*
 * Handles the category list response for the admin category screen. Every outcome hides the
 * loading animation first, so the spinner never stays on after a reply. Only a successful response
 * with a non-null list fills the category RecyclerView. A null response or null list leaves
 * whatever the view already showed.
 */
package app.admin.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.CategoryAdminActivity
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class CategoryLoadCallback(val activity: CategoryAdminActivity) : ApiCallback<SuperResponse<ArrayList<GetCategoryModel>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<GetCategoryModel>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            val data = response.response
            if (data != null) {
                // Looks up the same RecyclerView three times to set fixed size, a top-to-bottom
                // linear layout and a new CategoryAdapter built from the returned list.
                activity.findViewById<RecyclerView>(R.id.rv_category_admin).setHasFixedSize(true)
                activity.findViewById<RecyclerView>(R.id.rv_category_admin).layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                activity.findViewById<RecyclerView>(R.id.rv_category_admin).adapter =
                    CategoryAdapter(data, activity)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
