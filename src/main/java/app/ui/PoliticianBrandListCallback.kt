/*
 * Stores the brand details from an API reply on the host UploadPoliticsBrandFragment and hides its
 * loader. Error and validation replies only hide the loader.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class PoliticianBrandListCallback(private val host: UploadPoliticsBrandFragment) : ApiCallback<SuperResponse<ArrayList<UploadBrandDetailsModel>>>() {
    override fun onSuccess(outputResponse: SuperResponse<ArrayList<UploadBrandDetailsModel>>?) {
        // Each handler returns early when the host has no context, leaving its views untouched.
        if (host.context == null) return
        host.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
            View.GONE
        val brandInfoList = outputResponse?.response
        // A null reply or list keeps whatever brandInfoList the host already held.
        if (brandInfoList != null) {
            host.brandInfoList = brandInfoList
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (host.context == null) return
        host.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (host.context == null) return
        host.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
            View.GONE
    }
}
