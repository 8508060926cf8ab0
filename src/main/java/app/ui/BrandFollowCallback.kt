/*
 * Handles the server reply to a brand follow or unfollow request for a brand list fragment. Every
 * outcome first hides the fragment's loader. A successful status shows a follow or unfollow
 * snackbar, chosen by isFollow, and asks the host activity to reload brands. A failed status that
 * carries a message shows that message instead, while error and validation replies only hide the
 * loader.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.SuperResponse

class BrandFollowCallback(
    private val brandFragment: CategoriesBrandsFragment3,
    private val isFollow: Boolean,
    private val brand: Brands
) : ApiCallback<SuperResponse<String?>>() {
    /**
     * A null reply, or a false or null status with no message, ends with only the loader hidden
     * and no feedback.
     */
    override fun onSuccess(superResponse: SuperResponse<String?>?) {
        brandFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility =
            View.GONE

        if (superResponse != null) {
            // Comparing with true makes a null status count as failure.
            if (superResponse.isStatus == true) {
                if (isFollow) {
                    showSnackbar(
                        brandFragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                        brandFragment.getString(com.adbanao.R.string.brand_follow_succuessfully)
                    );
                } else {
                    showSnackbar(
                        brandFragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                        brandFragment.getString(com.adbanao.R.string.brand_unfollow_successfully)
                    );
                }
                // The brand lists are fetched again so both tabs show the new follow state.
                (brandFragment.activity as ListBrandsActivity).loadBrands()
            } else if (superResponse.message != null) {
                superResponse.message
                    ?.let {
                        showSnackbar(
                            brandFragment.requireView().findViewById<FrameLayout>(R.id.rootView),
                            it
                        )
                    }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        brandFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        brandFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility =
            View.GONE
    }
}
