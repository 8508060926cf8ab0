/*
 * Opens the card details screen when the API returns a card, passing along the user details and
 * the source tag given to the constructor. The two failure methods only hide the loader view and
 * show no message.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.airbnb.lottie.LottieAnimationView

class EvriTiaDetailsCallback(
    private val fragment: NewHomeFragment,
    private val userDetails: NeevDBCUserDetails,
    private val from: String
) : ApiCallback<SuperResponse<NeevEvriTia>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun onSuccess(result: SuperResponse<NeevEvriTia>?) {
        val responseObject = result as SuperResponse<NeevEvriTia>?
        val evriTia = responseObject?.response as NeevEvriTia?
        fragment.startActivity(Intent(fragment.activity, NeevEvriTiaDetailsActivity::class.java).apply {
            // Safe calls make this extra null when either the result or its response is null.
            putExtra("digi_card", responseObject?.response as NeevEvriTia?)
            putExtra("DigitalBusinessCardDetails", userDetails)
            putExtra("from", from)
            putExtra("created_card_id", "")
            putExtra("trial_plan_expiry", "")
            // This runs inside apply while the Intent is built, so the fragment is set as the
            // activity's cardPurchaseCallback before startActivity is called.
            NeevEvriTiaDetailsActivity.cardPurchaseCallback = fragment
        })
    }
}
