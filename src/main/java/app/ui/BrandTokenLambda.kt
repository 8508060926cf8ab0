/*
 * Function object that CategoriesBrandsFragment3 invokes with a brand and a follow flag to start a
 * follow or unfollow request. When online, it shows the loader and hands the signed-in user's ID
 * token result to FollowBrandTokenListener. When offline, it shows a no-internet snackbar and
 * hides the loader.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Brands
import com.google.firebase.auth.FirebaseAuth

class BrandTokenLambda(private val fragment: CategoriesBrandsFragment3) : (Brands, Boolean) -> Unit {

    override fun invoke(brand: Brands, isFollowing: Boolean) {
        if (fragment.requireContext().isNetworkAvailable()) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.let {
                // Passing false returns the cached token unless it has expired, so no refresh is
                // forced on each tap.
                it.getIdToken(false)?.addOnCompleteListener(
                    FollowBrandTokenListener(
                        isFollowing,
                        brand,
                        fragment
                    )
                )
            }
        } else {
            fragment.requireView().findViewById<FrameLayout>(R.id.rootView)
                .showSnackbar(fragment.getString(com.adbanao.R.string.no_internet_connection))
            fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        }
    }
}
