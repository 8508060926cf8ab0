/*
 * Applies a sub-industry fetched from the API to the locally stored user profile. When the
 * sub-industry is enabled, it moves the push subscription from the old industry topic to the new
 * one, updates the profile fields in memory, and hands the profile to BrandDetailsTokenListener
 * once the user's ID token is ready. That hand-off happens only when a network transport is
 * present.
 */
package app.glide

import app.listeners.BrandDetailsTokenListener
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

class SubIndustryCallback(private val activity: Activity,
                          private val context: Context) : ApiCallback<SuperResponse<SubIndustry>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun onSuccess(response: SuperResponse<SubIndustry>?) {
        // A null response or payload ends processing here, before the deep-link id is cleared.
        val subIndustry = (response as SuperResponse<*>?)?.response as SubIndustry? ?: return
        DeepLinkHandler.subIndustryId = null
        // The status must match "Enable" exactly, including case. Any other value leaves the
        // profile, the topics and the deep-link state as they were, except the id cleared above.
        if (subIndustry.status == "Enable") {
            // Reads the profile saved under "UserData", which SignupSuccessCallback writes.
            val userDetails = AppUtils.parseJsonAs(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            // Leaves the previous industry topic first, so the device does not keep notifications
            // for both industries.
            userDetails.subIndustryId?.let { previousSubIndustryId ->
                FirebaseMessaging.getInstance().unsubscribeFromTopic("industry_${previousSubIndustryId}")
            }
            FirebaseMessaging.getInstance().subscribeToTopic("industry_${subIndustry.id}")
            // These changes exist only in this object until the listener sends them on.
            userDetails.profile_type = subIndustry.industry
            userDetails.subIndustryName = subIndustry.industryName
            userDetails.subIndustryId = subIndustry.id
            // Treats Wi-Fi, cellular or Ethernet as connected on API 23 and later, and falls back
            // to activeNetworkInfo on older versions. A present transport does not prove that the
            // internet is reachable.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nwInfo = cm.activeNetwork
                val actNw = cm.getNetworkCapabilities(nwInfo)
                (actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        || actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                        || actNw?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
            } else {
                val nwInfo = cm.activeNetworkInfo
                (nwInfo != null && nwInfo.isConnected())
            }
            // When offline, the topic change has already happened but the profile update is
            // dropped, with no retry here.
            if (isConnected) {
                // the update continues in the listener once the user's ID token is available
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)
                    ?.addOnCompleteListener(
                        BrandDetailsTokenListener(userDetails, activity, true)
                    )
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
}
