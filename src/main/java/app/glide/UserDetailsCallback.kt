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
) : ApiCallback() {
    override fun validationError(validationErrorResponse: MutableMap<*, *>) {
    }

    override fun onSuccess(response: Any?) {
        // A null response fails this cast and throws.
        val mResponse = response as SuperResponse<*>
        // With no payload, the details are rebuilt from the locally stored "UserData" JSON.
        // mobile_number fills both contact1 and contact2.
        val userDetails: NeevDBCUserDetails = if (mResponse.response != null) {
            mResponse.response as NeevDBCUserDetails
        } else {
            // Casting to a non-null type throws if the parse returns null.
            val userData = AppUtils.parseJsonValue(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            ) as UploadBrandDetailsModel
            NeevDBCUserDetails(
                uId = getStringValue("UserId"),
                contact1 = userData.mobile_number,
                email = userData.email_id,
                contact2 = userData.mobile_number,
                address = userData.address,
                website = userData.website,
                logo = userData.logo,
                companyName = userData.name,
                slogan = userData.slogan,
                message = userData.products_services,
                bannerUrl = userData.header_image,
                profileImageUrl = userData.photo
            )
        }
        // This uses the same connectivity rule as SubIndustryCallback: Wi-Fi, cellular or Ethernet
        // on M and later, otherwise activeNetworkInfo.isConnected.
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
        // Offline or with no signed-in user, nothing is sent and the built details are discarded.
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
