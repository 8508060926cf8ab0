/*
 * Handles the server reply to a brand kit details upload for UploadPoliticsBrandFragment, writing
 * the returned details back into that fragment and moving its save flow on. On success it logs an
 * analytics event, stores the details, lowers the saved count of remaining brand accounts, and
 * then either starts the next file upload or finishes through onBrandSaved. Both failure paths
 * hide the upload loader and show a generic try-again snackbar. Every method first checks that the
 * fragment still has a context, so replies that arrive after detach are dropped.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.getIntValue
import app.util.saveInt
import app.util.saveSocialMediaList
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics

class BrandKitUploadCallback(private val fragment: UploadPoliticsBrandFragment) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(o: SuperResponse<UploadBrandDetailsModel>?) {
        val mSuperRes = o as SuperResponse<UploadBrandDetailsModel>?
        if (fragment.context != null) {
            try {
                val firebaseAnalytics: FirebaseAnalytics? =
                    fragment.requireContext().let { FirebaseAnalytics.getInstance(it) }
                val bundle = Bundle()
                firebaseAnalytics?.logEvent("brand_kit_details_updated", bundle)

                if (mSuperRes != null && (mSuperRes.response as UploadBrandDetailsModel?) != null) {
                    if (mSuperRes.response != null) {
                        fragment.saveUserData(mSuperRes.response as UploadBrandDetailsModel)
                        fragment.brandDetails = mSuperRes.response as UploadBrandDetailsModel
                    } else {
                        fragment.saveUserData(fragment.brandDetails!!)
                    }
                    // Counts down but does not go below a stored zero: a stored 3 becomes 2, while
                    // a stored 0 is written back as 0.
                    if (getIntValue("remaining_brand_accounts") != 0) {
                        saveInt(
                            "remaining_brand_accounts",
                            getIntValue("remaining_brand_accounts") - 1
                        )
                    } else {
                        saveInt("remaining_brand_accounts", 0)
                    }
                    // For a brand created in this screen, the logo upload takes precedence over
                    // the photo upload. Only when neither file is set are the selected social
                    // media stored and the save finished here. An existing brand finishes at once
                    // with isBrandSaved set to false.
                    if (fragment.isNewBrand) {
                        fragment.isBrandSaved = true
                        fragment.isNewBrand = false
                        if (fragment.logoFile != null) {
                            fragment.uploadPartyLogo(fragment.logoFile!!)
                        } else if (fragment.photoFile != null) {
                            fragment.uploadPoliticianPhoto(fragment.photoFile!!, null)
                        } else {
                            saveSocialMediaList(fragment.selectedSocialMedia!!)
                            fragment.brandDetails!!.socialMediaList = fragment.selectedSocialMedia
                            fragment.onBrandSaved()
                        }
                    } else {
                        fragment.isBrandSaved = false
                        fragment.onBrandSaved()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment).showSnackbar(
                fragment.getString(
                    com.adbanao.R.string.try_again
                )
            )
        }
    }

    /**
     * Ignores the contents of the validation map and reacts exactly like showErrorMessage.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadPolitical_fragment).showSnackbar(
                fragment.getString(
                    com.adbanao.R.string.try_again
                )
            )
        }
    }
}
