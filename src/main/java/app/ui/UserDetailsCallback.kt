/*
 * Turns a user-details response into a NeevDBCUserDetails, filling gaps from the brand profile
 * JSON stored under "UserData". When the network is available and a Firebase user is signed in, it
 * then fetches an ID token and passes the details, sourceType and userId to
 * CardTokenCompleteListener. The error and validation callbacks only hide the loader.
 */
package app.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

class UserDetailsCallback(
    private val fragment: NewHomeFragment,
    private val userId: String,
    private val sourceType: String
) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {

    override fun onSuccess(result: SuperResponse<NeevDBCUserDetails>?) {
        val resp = result as SuperResponse<*>?
        var details = resp?.response as NeevDBCUserDetails?

        val brandDetailsModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)

        if (details != null) {
            // Returned details keep the server's values; only a null or empty profile image or
            // cover image is replaced, by the stored photo or header_image.
            if (details.profileImage.isNullOrEmpty()) {
                details.profileImage = brandDetailsModel.photo
            }
            if (details.coverImage.isNullOrEmpty()) {
                details.coverImage = brandDetailsModel.header_image
            }
        } else {
            // With no details in the response, a record is built from the stored profile and the
            // stored "UserId". Arguments are positional in constructor order, and mobile_number
            // fills two slots.
            details = NeevDBCUserDetails(
                null,
                getStringValue("UserId"),
                brandDetailsModel.mobile_number,
                brandDetailsModel.email_id,
                brandDetailsModel.mobile_number,
                brandDetailsModel.address,
                brandDetailsModel.website,
                null, null, null, null, null,
                brandDetailsModel.logo,
                brandDetailsModel.name,
                brandDetailsModel.slogan,
                brandDetailsModel.products_services,
                null, null, null, null, null, null, null, null, null, null, null,
                brandDetailsModel.header_image,
                brandDetailsModel.photo
            )
        }

        if (isNetworkAvailable(fragment.activity!!)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // The loader shows only when a user is signed in, since only then is a token request
            // started.
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                if (currentUser != null) View.VISIBLE else View.GONE
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                CardTokenCompleteListener(sourceType, fragment, details, userId)
            )
        } else {
            // When offline, the loader is hidden and a no-connection snackbar is shown on the root
            // layout instead.
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            showSnackbar(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView),
                fragment.getString(com.adbanao.R.string.no_internet_connection)
            )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }
}
