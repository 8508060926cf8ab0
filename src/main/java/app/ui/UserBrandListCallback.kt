/*
 * Receives the user's brand list for LogoFragment2. Every outcome hides the upload loader, but
 * only while the fragment still has a context. On success a non-null list replaces
 * fragment.brandList, and for a new account the first brand is saved as user data.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class UserBrandListCallback(private val fragment: LogoFragment2) :
    ApiCallback<SuperResponse<ArrayList<UploadBrandDetailsModel>>>() {
    override fun onSuccess(superResponse: SuperResponse<ArrayList<UploadBrandDetailsModel>>?) {
        try {
            // A null context means the fragment is detached, so the view lookup is skipped.
            if (fragment.context != null) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness)
                    .visibility = View.GONE
                if (superResponse != null) {
                    val response = superResponse.response
                    if (response != null) {
                        fragment.brandList = response
                        if (fragment.isNewAccount) {
                            // An empty list makes first() throw; the catch below prints it, and
                            // the loader has already been hidden.
                            fragment.saveUserData(response.first())
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness)
                .visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness)
                .visibility = View.GONE
        }
    }
}
