/*
 * Receives the loaded subscription plan, caches it in DeepLinkHandler.subscribePlan, then reruns
 * CreditManager.checkAccess, which now answers from the cache. Errors are ignored, so callback is
 * not invoked and loaderView is left as it was.
 */
package app.billing

import android.content.Context
import android.view.View
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.SubscribePlan
import com.alvovan.adbanao.model.SuperResponse
import java.util.Date

internal class PlanCheckCallback(
    private val creditManager: CreditManager,
    private val context: Context,
    private val creditCost: Int,
    private val loaderView: View,
    private val callback: (Boolean) -> Unit
) : ApiCallback<Any?>() {

    override fun onSuccess(result: Any?) {
        val response = result as? SuperResponse<*> ?: return
        val subscribePlan = response.response as? SubscribePlan ?: return
        // If a plan was cached in the meantime, the response is dropped and callback is not
        // invoked.
        if (DeepLinkHandler.subscribePlan == null) {
            // An expired paid plan is treated as a free plan without credits
            if (subscribePlan.membershipType != "free" &&
                FileDownloader.parseDate(subscribePlan.planExpiryDate + " 23:59:00").before(Date())
            ) {
                subscribePlan.membershipType = "free"
                subscribePlan.userCredit = 0
            }
            DeepLinkHandler.subscribePlan = subscribePlan
            // This re-entry cannot loop: the cache is non-null now, so checkAccess takes its
            // cached-plan branches.
            creditManager.checkAccess(this.context, this.creditCost, this.loaderView, this.callback)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
