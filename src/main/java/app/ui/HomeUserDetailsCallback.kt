/*
 * Handles the user-details reply on the home screen. It merges the server's NeevDBCUserDetails
 * with the locally stored UserData, filling empty images from it, or builds a record from UserData
 * when the reply carries none. If the fragment is still attached and the network is available, it
 * shows the loader and asks for a Firebase ID token. That completion goes to
 * NeevUserDetailsListener with the tag, fragment, merged record and user id. Without a network it
 * hides the loader and shows a snackbar, and the error callbacks only hide the loader.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.network.ApiCallback
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

class HomeUserDetailsCallback(
    private val fragment: HomeFragment,
    private val userId: String,
    private val tag: String
) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {

    override fun onSuccess(result: SuperResponse<NeevDBCUserDetails>?) {
        // The reply is cast to a star-projected type and its response cast back, so a null reply
        // or null response both lead to the fallback record.
        val superResponse = result as SuperResponse<*>?

        val responseDetails = superResponse?.response as NeevDBCUserDetails?
        val userDetails = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        // The fallback is positional. It takes the UserId value and stored contact, logo, name,
        // slogan, products, header and photo fields, passes mobile_number in two positions and
        // leaves the rest null.
        val neevObject = responseDetails?.apply { //set profile image and cover image will be from user details model
            // Example: a server profileImage of "" with a stored photo "p.jpg" becomes "p.jpg",
            // while a non-empty server value is kept.
            profileImage = if (profileImage.isNullOrEmpty()) userDetails.photo else profileImage
            coverImage = if (coverImage.isNullOrEmpty()) userDetails.header_image else coverImage
        } ?: NeevDBCUserDetails(
            null,
            getStringValue("UserId"),
            userDetails.mobile_number,
            userDetails.email_id,
            userDetails.mobile_number,
            userDetails.address,
            userDetails.website,
            null,
            null,
            null,
            null,
            null,
            userDetails.logo,
            userDetails.name,
            userDetails.slogan,
            userDetails.products_services,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            userDetails.header_image,
            userDetails.photo
        )
        // A response that arrives after the fragment is detached is ignored.
        if (!fragment.isAdded || fragment.view == null) return
        val activity: FragmentActivity = fragment.requireActivity()
        // The merge above runs even when this check later fails; only the token request is
        // skipped.
        if (isNetworkAvailable(activity)) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.VISIBLE

            // With no signed-in user, nothing is requested and the loader shown above stays
            // visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    NeevUserDetailsListener(tag, fragment, neevObject, userId)
                )

        } else {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE

            showSnackbar(
                fragment.requireView().findViewById<RelativeLayout>(R.id.rootView),
                fragment.getString(R.string.no_internet_connection)
            )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
       fragment.view?.findViewById<LottieAnimationView>(R.id.loaderView)?.visibility = View.GONE

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loaderView)?.visibility = View.GONE

    }
}
