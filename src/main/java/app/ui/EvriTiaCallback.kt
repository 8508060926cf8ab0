/*
 * Handles the API reply carrying a NeevEvriTia for the home fragment. On success it opens the
 * details activity with that object, the user details and the source label. On either kind of
 * error it only hides the loader.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.fragment.HomeFragment

class EvriTiaCallback(private val fragment: HomeFragment, private val userDetails: NeevDBCUserDetails,
                       private val source: String) : ApiCallback<SuperResponse<NeevEvriTia>>() {

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun onSuccess(result: SuperResponse<NeevEvriTia>?) {
        // A null result or null response yields a null card, which is still put into the intent.
        val card = (result as SuperResponse<NeevEvriTia>?)?.response as NeevEvriTia?
        val intent = Intent(fragment.activity, NeevEvriTiaDetailsActivity::class.java)
        intent.putExtra("digi_card", card)
        intent.putExtra("DigitalBusinessCardDetails", userDetails)
        intent.putExtra("from", source)
        intent.putExtra("created_card_id", "")
        intent.putExtra("trial_plan_expiry", "")
        // The fragment is passed through a static field on the activity class rather than as an
        // extra, and is set before the launch.
        NeevEvriTiaDetailsActivity.cardPurchaseCallback = fragment
        fragment.startActivity(intent)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }
}
