/*
 * Submits the content-creator contact form. With a network connection, it shows the loader and
 * requests the signed-in user's Firebase ID token, then hands the message, name and mobile number
 * to ContentCreatorJoinListener when the token task completes. Without a connection, it shows a
 * no-internet snackbar.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity
import com.google.firebase.auth.FirebaseAuth
import app.util.ContactMessageDialog
import app.util.isNetworkAvailable
import app.util.showSnackbar

class ContactFormListener(private val activity: JoinAsContentCreatorActivity) : ContactMessageDialog.ContactListener {
    override fun onSubmit(message: String, name: String, mobileNumber: String) {
        if (activity.isNetworkAvailable()) {
            activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.VISIBLE
            // forceRefresh false allows a cached token. With no signed-in user nothing is
            // requested, and the loader shown above stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ContentCreatorJoinListener(message, name, mobileNumber, activity))
        } else activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.no_internet_connection))
    }
}
