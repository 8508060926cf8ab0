/*
 * Restores the buy button on Redesign1ProActivity after a purchase-lead request fails: both error
 * callbacks show buttonBuy again and hide purchaseLoader, while a successful reply changes no
 * views.
 */
package app.pro.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.PurchaseLeadResponse

class PurchaseErrorCallback(private val activity: Redesign1ProActivity) : ApiCallback<SuperResponse<PurchaseLeadResponse>>() {
    override fun onSuccess(data: SuperResponse<PurchaseLeadResponse>?) {
        val response = data as SuperResponse<PurchaseLeadResponse>?
    }

    /**
     * Showing the button and hiding the loader together returns the screen to a state where the
     * user can tap buy again.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.buttonBuy).visibility =
            View.VISIBLE
        activity.findViewById<LottieAnimationView>(
            R.id.purchaseLoader,
        ).visibility = View.GONE
    }

    /**
     * Validation failures get the same reset as other errors, so neither failure path leaves the
     * button hidden.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.buttonBuy).visibility =
            View.VISIBLE
        activity.findViewById<LottieAnimationView>(
            R.id.purchaseLoader,
        ).visibility = View.GONE
    }
}
