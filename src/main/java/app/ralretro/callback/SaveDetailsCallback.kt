/*
 * Handles the reply after user card details are saved and routes by the activity's launchSource.
 * It copies the server-assigned _id into details when that id is absent, so the next step refers
 * to the saved record. free_trial continues through EvriTiaTokenListener with a Firebase ID token,
 * and buy continues through PurchaseRequestListener with the card id after a network check. Any
 * other source reports success, notifies cardPurchaseCallback with an empty id and closes the
 * screen, while errors hide the loader and show a retry snackbar.
 */
package app.ralretro.callback

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.network.ApiCallback
import app.util.isNetworkAvailable
import app.util.showSnackbar

class SaveDetailsCallback(
    private val activity: NeevEvriTiaDetailsActivity,
    private val details: NeevDBCUserDetails
) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {
    override fun onSuccess(data: SuperResponse<NeevDBCUserDetails>?) {
        val response = data as SuperResponse<NeevDBCUserDetails>?
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Log.e("NeevEvriTia", "onSuccess " + Gson().toJson(response))
        Log.e("EvriTiaDetails", "saveEvriTiaDetails $response")
        // Fails early when the response doesn't hold user details
        response?.response as NeevDBCUserDetails?
        if(details._id.isNullOrEmpty()){
            // Stays unset if the response or its payload is null.
            details._id = (response?.response as NeevDBCUserDetails?)?._id
        }
        // The loader hidden above is shown again while the token request runs.
        if (activity.launchSource == "free_trial") {
            activity.findViewById<View>(R.id.loaderView).visibility = View.VISIBLE
            // If no Firebase user is signed in, no listener is attached and the loader stays
            // visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(EvriTiaTokenListener(activity, details))
        } else if (activity.launchSource == "buy") {
            // An id that is still null after the save becomes an empty string here.
            val cardId: String = details._id ?: ""
            if (isNetworkAvailable(activity)) {
                FirebaseAuth.getInstance().currentUser
                    ?.getIdToken(false)
                    ?.addOnCompleteListener(PurchaseRequestListener(activity, cardId))
            } else {
                showSnackbar(
                    activity.findViewById<LinearLayout>(R.id.rootView),
                    activity.getString(com.adbanao.R.string.no_internet_connection)
                )
            }
        } else {
            Toast.makeText(activity, "Details updated successfully", Toast.LENGTH_LONG).show()
            // The static callback may be null, in which case nothing is notified before the screen
            // closes.
            NeevEvriTiaDetailsActivity.cardPurchaseCallback?.onCardSelected("")
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Log.e("NeevEvriTia", "showErrorMessage $errorMessage")
        showSnackbar(activity.findViewById<LinearLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Log.e("NeevEvriTia", "validationError $validationErrorResponse")
        showSnackbar(activity.findViewById<LinearLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}
