/*
 * Handles one page of admin layout templates for the layout list screen, tagged with the page
 * number it was requested for. Every outcome hides the loading animation. Success also hides the
 * empty view, appends the page's templates to the activity's shared list and records the last page
 * for later paging. The empty view is shown only for page 1, on a null body or a plain error, so a
 * failure on a later page keeps the rows already loaded.
 */
package app.admin.callbacks

import android.view.View
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.GetTemplatesModel

class LayoutPageCallback(private val activity: LayoutAdminActivity, val pageNumber: Int) :
    ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>() {

    override fun onSuccess(response: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {
        val apiResponse = response as SuperResponse<PaginatedResponse<GetTemplatesModel>?>?

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.GONE
        // A null paginated body on page 2 or later does nothing, leaving maxPage and the list as
        // they were.
        if (apiResponse?.response as PaginatedResponse<GetTemplatesModel>? == null) {
            if (pageNumber == 1) {
                activity.findViewById<TextView>(R.id.noDataFoundView).visibility =
                    View.VISIBLE

            }
        } else {
            val posterResponse = apiResponse?.response as PaginatedResponse<GetTemplatesModel>?
            if (posterResponse != null) {
                val templateList = posterResponse.data
                if (templateList != null) {
                    // An empty data list is skipped, so maxPage is updated only by a page that
                    // carries items.
                    if (templateList.isNotEmpty()) {
                        activity.maxPage = posterResponse.lastPage
                        activity.templates.addAll(templateList)
                        activity.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        if (pageNumber == 1) {
            activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.VISIBLE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById(R.id.frameRelative), activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }
}
