/*
 * Loads one template for the approved-template screen and passes it on after conversion. The
 * loading animation is hidden on every outcome, but the supplied callback runs only when a
 * response model arrives.
 */
package app.contentcreator.listeners

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.airbnb.lottie.LottieAnimationView

class TemplateFetchCallback(
    private val activity: PartnerCCApprovedTemplateActivity,
    private val callback: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun onSuccess(body: SuperResponse<GetTemplatesModel>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null body or response returns here, so the caller's follow-up, such as opening the
        // editor, does not run.
        val templateModel = body?.response ?: return
        // The model goes through convertRowTextImageMetaData before the callback receives it.
        callback(templateModel.convertRowTextImageMetaData())
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
