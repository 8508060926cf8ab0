/*
 * Handles a brand toggle. With network, it shows the loader and requests the signed-in user's
 * Firebase ID token, passing the brand to an unfollow listener. Without network, it shows a
 * no-internet snackbar and hides the loader.
 */
package app.ui

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alvovan.adbanao.model.Brands
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar

class BrandLoadHandler(private val fragment: CategoriesBrandsFragment4) : (
    Brands,
    Boolean
) -> Unit {
    override fun invoke(brand: Brands, isChecked: Boolean) {
        if (isNetworkAvailable(fragment.context!!)) {
            fragment.requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.loaderView).visibility =
                RelativeLayout.VISIBLE

            // Passing false lets Firebase return a cached token while it is still valid. When
            // currentUser is null, the safe calls skip the token request entirely.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(UnfollowBrandTokenListener(brand, fragment))

        } else {
            val rootView = fragment.requireView().findViewById<FrameLayout>(com.alvovan.adbanao.R.id.rootView)
            val message = fragment.getString(R.string.no_internet_connection)
            rootView.showSnackbar(message)

            fragment.requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.loaderView).visibility =
                RelativeLayout.GONE
        }
    }
}
