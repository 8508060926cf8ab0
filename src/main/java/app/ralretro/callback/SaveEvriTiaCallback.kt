/*
 * Prepares the card details to save after a request from NeevEvriTiaActivity and hands them on for
 * an authenticated follow-up. Success takes the returned details and fills blank images from the
 * cached brand profile, or, when the body is null, builds a full details object from that profile
 * and the stored UserId. It then checks for a network. If one is up, it asks Firebase for the
 * current user's ID token and, when that task completes, passes the card id, activity, details and
 * from tag to TokenCardListener. Both failure paths only hide the custom loader.
 */
package app.ralretro.callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R

class SaveEvriTiaCallback(val activity: NeevEvriTiaActivity, val from: String) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {

    override fun onSuccess(result: SuperResponse<NeevDBCUserDetails>?) {
        val response = result as SuperResponse<NeevDBCUserDetails>?
        var details = response?.response as NeevDBCUserDetails?

        val purchaseListener = NeevEvriTiaActivity.purchaseListener

        val userData: String? = getStringValue("UserData")
        // The cached UserData JSON feeds both the image fallbacks and the full rebuild below.
        val model = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)


        if (details != null) {
            // Fall back to the brand's images where the card has none
            details.profileImage = if (details.profileImage.isNullOrEmpty()) model.photo
            else details.profileImage
            details.coverImage = if (details.coverImage.isNullOrEmpty()) model.header_image
            else details.coverImage
        } else {
            // With no body in the response, every field comes from the brand profile:
            // whatsappNumber reuses the mobile number and the social links are left null.
            details = NeevDBCUserDetails(
                userId = getStringValue("UserId"),
                mobileNumber = model.mobile_number,
                email = model.email_id,
                whatsappNumber = model.mobile_number,
                address = model.address,
                website = model.website,
                linkedIn = null,
                facebook = null,
                twitter = null,
                instagram = null,
                youtube = null,
                logo = model.logo,
                name = model.name,
                tagline = model.slogan,
                extraInformation = model.products_services,
                youtubeUrl = null,
                coverImage = model.header_image,
                profileImage = model.photo
            )
        }

        // A null evriTia makes this the text "null", which is still passed on as the card id.
        val card = activity.evriTia?.id.toString()


        val cm =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // From API 23 the active network's capabilities are checked, and only Wi-Fi, cellular or
        // Ethernet transports count, so any other transport leaves isConnected false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(network)
            isConnected =
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Older devices fall back to NetworkInfo.isConnected on the active network.
            val networkInfo =
                cm.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        }

        // With no connection nothing further happens, and this method does not hide the custom
        // loader.
        if (isConnected) {
            // getIdToken(false) reuses a cached token unless it has expired, and with no signed-in
            // user the safe calls skip the request entirely.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(TokenCardListener(card, activity, details, from))
        }



    }



    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }
}
