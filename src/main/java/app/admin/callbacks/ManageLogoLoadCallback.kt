/*
 * Handles one page of logo templates for the admin logo screen and appends it to the shared
 * templates list. The page number fixed at construction decides both the empty-state message and
 * the next page value. Errors hide the loader and show a retry snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class ManageLogoLoadCallback(private val activity: AdminManageLogoActivity, private val page: Int) : ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {
    override fun onSuccess(response: SuperResponse<List<GetTemplatesModel>>?) {
        // The "no data" text is set twice. This first check covers a null body or list on page 1.
        // The later check covers an empty list on page 1.
        if(page == 1 && response?.response == null) {
            activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.GONE
        }
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            val data = response.response
            if (data != null) {
                // A full page of 16 items means another page may follow
                activity.currentPage = if (data.size >= 16)
                    page + 1
                else
                    page
                if(page == 1 && data.isEmpty()) {
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.VISIBLE
                } else {
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.GONE
                }
                // Items are appended, never replaced. Any reset has to clear templates before page
                // 1 is requested, as the filter listener does.
                activity.templates.addAll(data)
                activity.logoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }


}
