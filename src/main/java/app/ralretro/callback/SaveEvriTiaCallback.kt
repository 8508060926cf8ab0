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

class SaveEvriTiaCallback(val activity: NeevEvriTiaActivity, val from: String) : ApiCallback() {

    override fun onSuccess(result: Any?) {
        val response = result as SuperResponse?
        var details = response?.response as NeevDBCUserDetails?

        val purchaseListener = NeevEvriTiaActivity.purchaseListener

        val userData: String? = getStringValue("UserData")
        val model = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)


        if (details != null) {
            // Fall back to the brand's images where the card has none
            details.profileImage = if (details.profileImage.isNullOrEmpty()) model.photo
            else details.profileImage
            details.coverImage = if (details.coverImage.isNullOrEmpty()) model.header_image
            else details.coverImage
        } else {
            details = NeevDBCUserDetails(
                userId = getStringValue("UserId"),
                contactNumber1 = model.mobile_number,
                email = model.email_id,
                contactNumber2 = model.mobile_number,
                address = model.address,
                websiteUrl = model.website,
                linkedinUrl = null,
                facebookUrl = null,
                twitterUrl = null,
                instagramUrl = null,
                otherUrl = null,
                brandLogo = model.logo,
                businessName = model.name,
                businessTagline = model.slogan,
                serviceProvided = model.products_services,
                brochureVideo = null,
                youtubeUrl = null,
                sellerTagLine = null,
                salesReach = null,
                pitchVideoUrl = null,
                businessType = null,
                coverImage = model.header_image,
                profileImage = model.photo
            )
        }

        val card = activity.evriTia?.id.toString()


        val cm =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(network)
            isConnected =
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo =
                cm.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        }

        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    activity.createNewUser(task.result?.token, card, details, from)
                }
            }
        }



    }



    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }
}
