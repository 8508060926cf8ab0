/*
 * Loads the animation video categories for the admin Lottie screen and starts the first video
 * fetch. When a non-null list arrives it hides the loading animation. If the list has entries, it
 * takes the first category as current, appends all categories to the activity, shows that
 * category's layout name as the label and requests page 1 of its videos. Errors and validation
 * errors hide the loader and show a retry snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class LottieCategoryCallback(private val activity: AdminLottieVideoAnimationActivity) :
    ApiCallback<SuperResponse<List<LottieVideosLayoutCategories>>>() {

    override fun onSuccess(response: SuperResponse<List<LottieVideosLayoutCategories>>?) {
        val apiResponse = response as SuperResponse<List<LottieVideosLayoutCategories>>?

        if (apiResponse != null) {
            val templateList = apiResponse.response as List<*>?

            if (templateList != null) {

                // The loader is hidden only when a list arrives, so a null response or null list
                // leaves it showing.
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                    View.GONE

                if (templateList.isNotEmpty()) {
                    // currentPage holds the first category's id, the same id passed to fetchVideos
                    // below.
                    activity.currentPage =
                        (templateList[0] as LottieVideosLayoutCategories).id
                    activity.categories.addAll(templateList as List<LottieVideosLayoutCategories>)

                    activity.findViewById<TextView>(R.id.label_layout).text =
                        templateList[0].layout_name

                    activity.fetchVideos(
                        1,
                        templateList[0].id
                    )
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
