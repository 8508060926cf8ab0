/*
 * Sends the user's business details onward after a user-details request completes. It uses the
 * server's copy when one is returned, and otherwise builds one from the profile stored under
 * "UserData". The details go to UserDetailsCompleteListener once the signed-in user's ID token is
 * ready, and only when a network transport is present. Error callbacks are ignored.
 */
package app.glide

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.network.ApiCallback
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.google.firebase.auth.FirebaseAuth

class UserDetailsCallback(
    private val userId: String,
    private val userToken: String,
    private val activity: Activity,
    private val context: Context
) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {
    /**
     * Validation errors are ignored, so nothing is sent or shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun onSuccess(response: SuperResponse<NeevDBCUserDetails>?) {
        // The response must be non-null; a null one fails this cast.
        val mResponse = response as SuperResponse<*>
        val userDetails: NeevDBCUserDetails = if (mResponse.response != null) {
            mResponse.response as NeevDBCUserDetails
        } else {
            // Fallback when the server has no details: the stored profile fills the fields. The
            // mobile number doubles as the WhatsApp number, the slogan becomes the tagline, and
            // products_services becomes the extra information.
            val userData = AppUtils.parseJsonValue(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            ) as UploadBrandDetailsModel
            NeevDBCUserDetails(
                userId = getStringValue("UserId"),
                mobileNumber = userData.mobile_number,
                email = userData.email_id,
                whatsappNumber = userData.mobile_number,
                address = userData.address,
                website = userData.website,
                logo = userData.logo,
                name = userData.name,
                tagline = userData.slogan,
                extraInformation = userData.products_services,
                coverImage = userData.header_image,
                profileImage = userData.photo
            )
        }
        // Uses the same transport check as SubIndustryCallback: Wi-Fi, cellular or Ethernet counts
        // as connected.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nwInfo = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nwInfo)
            (actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    || actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    || actNw?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        } else {
            val nwInfo = cm.activeNetworkInfo
            (nwInfo != null && nwInfo.isConnected)
        }
        // When offline, or with no signed-in user, the details are neither sent nor reported.
        if (isConnected) {
            // the update continues in the listener once the user's ID token is available
            val user = FirebaseAuth.getInstance().currentUser
            user?.getIdToken(false)
                ?.addOnCompleteListener(
                    UserDetailsCompleteListener(userToken, activity, userDetails, userId)
                )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
