/*
 * Receives one template for UserTemplateActivity and hides the loading animation in each of its
 * three callbacks. On success it passes the template through convertRowTextImageMetaData, then
 * hands the result to the onTemplateLoaded function given at construction.
 */
package app.contentcreator.listeners

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class UserTemplateLoadCallback(private val activity: UserTemplateActivity, private val onTemplateLoaded: (data: GetTemplatesModel) -> Unit) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        data?.let {
            (it.response as GetTemplatesModel?)?.let {
                // The function runs only when the response holds a template. On null data or
                // either failure, the caller is not notified and only the animation is hidden.
                onTemplateLoaded.invoke(convertRowTextImageMetaData(it))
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
