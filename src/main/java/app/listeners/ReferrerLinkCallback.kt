/*
 * Handles the deep link lookup response. When a long URL comes back, it is opened through
 * WelcomeActivity.handleDeepLink, and an install click for the original deeplink id is then
 * reported, with the reply going to EmptyResponseCallback3. Errors and validation failures are
 * ignored.
 */
package app.listeners

import android.net.Uri
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.activities.WelcomeActivity
import com.alvovan.adbanao.model.DynamicLinkModel
import com.alvovan.adbanao.model.SuperResponse

class ReferrerLinkCallback(private val activity: WelcomeActivity, private val deeplink: String) : ApiCallback<SuperResponse<DynamicLinkModel>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun onSuccess(response: SuperResponse<DynamicLinkModel>?) {
        // A null response, null body or null longUrl ends here without opening a link or sending
        // the click report.
        val superResponse = response as SuperResponse<DynamicLinkModel>? ?: return
        val dynamicLinkModel = superResponse.response ?: return
        val link: String? = dynamicLinkModel.longUrl
        if (link != null) {
            val url = Uri.parse(link)
            WelcomeActivity.handleDeepLink(activity, url)
            val data = HashMap<String, String>()
            data["deeplink"] = deeplink
            data["os"] = "android"
            data["action"] = "install"
            data["client"] = "YOUR_CLIENT_ID"
            val call = ApiClient.getDeeplinkApi().saveDeepLinkClick(data)
            call.enqueue(EmptyResponseCallback3())
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
