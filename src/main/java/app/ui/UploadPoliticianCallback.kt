/*
 * Receives the social media list for UploadPoliticsBrandFragment. A successful reply goes to
 * setupSocialMedia, while error and validation replies hide the loader and show a try-again
 * snackbar. Each path checks first that the fragment still has a context.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.SocialMedia

class UploadPoliticianCallback(private val fragment: UploadPoliticsBrandFragment) : ApiCallback<SuperResponse<List<SocialMedia>>>() {
    override fun onSuccess(responseObject: SuperResponse<List<SocialMedia>>?) {
        val response  = responseObject
        // Any exception here is caught and printed, including one from a null response or a failed
        // cast, so the callback cannot crash the app. The loader is not hidden on this path.
        try {
            if (fragment.context != null) {
                fragment.setupSocialMedia(response!!.response as List<SocialMedia>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility = View.GONE
            showSnackbar(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment), fragment.getString(com.adbanao.R.string.try_again))
        }
    }

    /**
     * Validation failures get the same loader and snackbar handling as transport errors.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility = View.GONE
            showSnackbar(fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment), fragment.getString(com.adbanao.R.string.try_again))
        }
    }
}
