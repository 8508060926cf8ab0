/*
 * Handles a politician follow toggle. When online, it shows the loader and fetches the current
 * user's Firebase ID token, handing the checked state and model to a follow listener. When
 * offline, it shows a no-internet snackbar and hides the loader.
 */
package app.ui

import android.widget.RelativeLayout
import android.widget.FrameLayout
import com.alvovan.adbanao.model.PoliticianModel
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar

class PoliticianSelectHandler(private val fragment: CategoriesBrandsFragment) : (PoliticianModel, Boolean) -> Unit {
    override fun invoke(model: PoliticianModel, isChecked: Boolean) {
        if (isNetworkAvailable(fragment.requireContext())) {
            fragment.requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.loaderView).visibility = RelativeLayout.VISIBLE
            
            // isChecked is passed on, so the listener receives the requested follow state. With no
            // signed-in user, no request is made.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(FollowTokenListener(isChecked, model, fragment))
                
        } else {
            val rootView = fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.rootView)
            val message = fragment.getString(R.string.no_internet_connection)
            rootView.showSnackbar(message)

            fragment.requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.loaderView).visibility = RelativeLayout.GONE
        }
    }
}
