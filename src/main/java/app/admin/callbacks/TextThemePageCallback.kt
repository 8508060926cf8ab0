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

/**
 * Takes no page number. Every success appends, so repeated calls add to the same templates list.
 */
class TextThemePageCallback(private val activity: TextThemeAdminActivity) : ApiCallback() {

    override fun onSuccess(response: Any?) {

        val apiResponse = response as SuperResponse?

        if (apiResponse != null) {


            val templateList = apiResponse.response as PaginatedResponse?

            if (templateList != null) {

                // Recorded even when it is 0.
                activity.lastPage = templateList.lastPage

                // The loading view is hidden only after a paginated body arrives.
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE
                // A lastPage of 0 means no results at all, and data is not read.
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

    override fun validationError(validationErrorResponse: MutableMap<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById(R.id.frameRelative), activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }
}
