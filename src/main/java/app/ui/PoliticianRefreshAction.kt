/*
 * Handles a politician action from the list. With a network connection, it shows the loader and
 * requests the current user's Firebase ID token, passing the result to PoliticianUnfollowListener.
 * Without a connection, it shows a no-internet snackbar and hides the loader. The isActive
 * argument is not used.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PoliticianModel
import com.google.firebase.auth.FirebaseAuth

class PoliticianRefreshAction(private val fragment: CategoriesBrandsFragment2) : Function2<PoliticianModel, Boolean, Unit> {

    override fun invoke(politician: PoliticianModel, isActive: Boolean) {
        if (isNetworkAvailable(fragment.requireContext())) {
            // Show loader while processing
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE

            // getIdToken(false) does not force a token refresh. If no user is signed in, the chain
            // stops here and the loader shown above stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                PoliticianUnfollowListener(politician, fragment)
            )

        } else {
            showSnackbar(
                fragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                fragment.getString(com.adbanao.R.string.no_internet_connection)
            )

            // Hide loader if no internet
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        }
    }
}
