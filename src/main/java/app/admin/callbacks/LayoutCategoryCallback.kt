/*
 * Handles the reply to a layout category request for LayoutAdminActivity, and every override first
 * hides the loading animation. On success the category names are appended to spinnerData, the
 * first entry becomes searchText, and page 1 of the layout list is fetched. The two other
 * overrides show a generic try-again snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.LayoutCategory
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class LayoutCategoryCallback(
    val activity: LayoutAdminActivity
) : ApiCallback<SuperResponse<List<LayoutCategory>>>() {

    override fun onSuccess(response: SuperResponse<List<LayoutCategory>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            val categoryData = response.response
            if (categoryData != null) {
                // Each category must have a name, because !! throws on a null one. The names are
                // added after whatever spinnerData already holds.
                activity.spinnerData.addAll(categoryData.map { it.name!! })
                // This checks the whole list, not just the new names. For example, with names
                // ["Sale", "Offer"] added to an empty list, searchText becomes "Sale" and
                // fetchAdminLayoutList(1) runs.
                if (activity.spinnerData.isNotEmpty()) {
                    activity.searchText = activity.spinnerData[0]
                    activity.fetchAdminLayoutList(1)
                }
            }
        }
    }

    /**
     * The passed errorMessage is not shown; both failure paths show the same try_again string.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.frameRelative),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.frameRelative),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}
