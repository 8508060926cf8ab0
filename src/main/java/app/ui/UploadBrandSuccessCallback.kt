/*
 * Finishes a brand detail save on the logo screen. It logs an analytics event and stores the
 * returned details as user data and on the fragment. A new brand then continues with its uploads,
 * and an existing one reports success. Errors and validation failures hide the upload loader and
 * show a try-again snackbar.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics

// Stores the saved brand details; a new brand then uploads its logo or extra element.
class UploadBrandSuccessCallback(val fragment: LogoFragment2) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
    override fun onSuccess(superResponse: SuperResponse<UploadBrandDetailsModel>?) {
        try {
            if (fragment.context != null) {
                val context = fragment.requireContext()
                val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
                val params = Bundle()
                // The event is logged for every call that reaches here with a context, before the
                // body is checked.
                firebaseAnalytics?.logEvent("brand_kit_details_updated", params)
                if (superResponse != null) {
                    if (superResponse.response != null) {
                        // New-brand status comes from the id held before this save, so it has to
                        // be read before brandDetails is overwritten below. A null or empty id
                        // means a new brand.
                        val isNewBrand = fragment.brandDetails!!.id == null || fragment.brandDetails!!.id!!.isEmpty()
                        if (superResponse.response != null) {
                            val linkedTreeMap = superResponse.response as UploadBrandDetailsModel
                            // The same returned model is saved as user data and also kept as
                            // brandDetails.
                            fragment.saveUserData(linkedTreeMap)
                            fragment.brandDetails = superResponse.response as UploadBrandDetailsModel
                        } else {
                            fragment.saveUserData(fragment.brandDetails!!)
                        }
                        if (isNewBrand) {
                            // Both flags are set before any upload starts, so the upload path
                            // already sees isNewBrand as true.
                            fragment.isNewAccount = false
                            fragment.isNewBrand = true
                            // Only one follow-up starts: the logo comes before the extra element,
                            // and with neither, success is reported at once. Example: with both
                            // files set, only the logo upload starts here.
                            when {
                                fragment.logoFile != null -> fragment.uploadLogo(fragment.logoFile!!)
                                fragment.extraElementFile != null -> fragment.uploadExtraElement(null, fragment.extraElementFile!!)
                                else -> fragment.onSaveSuccess()
                            }
                        } else {
                            fragment.isNewBrand = false
                            fragment.onSaveSuccess()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions, such as a null brandDetails at the !!, are only printed.
            e.printStackTrace()
        }
    }

    /**
     * The server's errorMessage is not shown; the user sees the generic try-again text, as with
     * validation failures.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            showSnackbar(fragment.requireView().findViewById(R.id.rl_main_uploadBusiness), fragment.getString(com.adbanao.R.string.try_again))
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            val rl_main_uploadBusiness = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness)
            val tryAgainMessage = fragment.getString(com.adbanao.R.string.try_again)
            showSnackbar(rl_main_uploadBusiness, tryAgainMessage)
        }
    }
}
