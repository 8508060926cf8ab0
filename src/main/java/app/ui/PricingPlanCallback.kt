/*
 * Receives the pricing plan list for the subscription screen and appends it to the fragment's
 * pricingPlans. When plans arrive and the device is online, it requests a Firebase ID token, and
 * the token's listener goes on to the subscribed plans. When offline, it shows a no-internet
 * snackbar and hides the loader. Null or empty responses and both error callbacks change nothing.
 */
package app.ui

import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.network.ApiCallback
import app.util.isNetworkAvailable
import app.util.showSnackbar

class PricingPlanCallback(private val fragment: SubscriptionFragment): ApiCallback<SuperResponse<ArrayList<PricingPlan>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<PricingPlan>>?) {
        // A null context means the fragment is detached, so the response is dropped.
        if (fragment.context != null) {
            if (response != null && (response.response as ArrayList<*>?) != null
                && !(response.response as Collection<*>?).isNullOrEmpty()) {
                response.response!!.also {
                    // Plans are appended, so each success adds to whatever the list already holds.
                    fragment.pricingPlans.addAll(it as Collection<PricingPlan>)
                    val context = fragment.requireContext()
                    if (isNetworkAvailable(context)) {
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                            SubscribePlansTokenListener(fragment)
                        )
                    } else {
                        // isAdded is checked so that requireView below does not throw once the
                        // fragment has left its host.
                        if (fragment.isAdded) {
                            fragment.requireView().findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
                                fragment.getString(com.adbanao.R.string.no_internet_connection))
                                fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).isVisible = false
                        }
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

}
