/*
 * Receives the social media list for LogoFragment2. On success, while the fragment still has a
 * context, it hands the list to bindSocialMedia. A null reply or null list throws inside the try
 * and is only logged. Errors and validation failures hide the upload loader and show a retry
 * snackbar, again only while the fragment has a context.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.SocialMedia

class BusinessUploadCallback(private val fragment: LogoFragment2) : ApiCallback<SuperResponse<List<SocialMedia>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<SocialMedia>>?) {
        try {
            // A null context means the fragment is not attached, so its views are left alone.
            if (fragment.context != null) {
                fragment.bindSocialMedia(superResponse!!.response!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
        }
    }
}
