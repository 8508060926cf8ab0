/*
 * Handles a page of text theme templates for the text theme admin screen. A non-null paginated
 * body records its last page on the activity and hides the loader. A last page of 0 counts as no
 * results and shows the empty view; otherwise the page's data is appended to the shared template
 * list and the adapter is refreshed. Errors hide the loader and show a retry snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.GetTemplatesModel

class TextThemePageCallback(private val activity: TextThemeAdminActivity) : ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>() {

    override fun onSuccess(response: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {

        val apiResponse = response as SuperResponse<PaginatedResponse<GetTemplatesModel>?>?

        if (apiResponse != null) {


            val templateList = apiResponse.response as PaginatedResponse<GetTemplatesModel>?

            if (templateList != null) {

                // lastPage is stored even when it is 0, so the activity's value always reflects
                // the latest non-null response.
                activity.lastPage = templateList.lastPage

                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE
                // Emptiness is judged from lastPage, not from data: lastPage 0 never appends
                // anything, while lastPage 1 with an empty list still hides the empty view.
                if (templateList.lastPage == 0) {
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.VISIBLE
                } else {
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.GONE
                    activity.templates.addAll(templateList.data)
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById(R.id.frameRelative), activity.getString(
                com.adbanao.R.string.try_again
            )
        )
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
