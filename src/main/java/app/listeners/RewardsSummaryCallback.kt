/*
 * Writes the refer-and-earn screen's two reward totals from a map-shaped API reply into their
 * TextViews, each prefixed with a rupee sign. Error and validation replies, and a null response or
 * payload, leave the screen unchanged.
 */
package app.listeners

import kotlin.math.roundToInt

import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ReferAndEarnActivity
import com.alvovan.adbanao.model.SuperResponse

class RewardsSummaryCallback(val activity: ReferAndEarnActivity) : ApiCallback<SuperResponse<Map<String, Any>>>() {
    override fun onSuccess(response: SuperResponse<Map<String, Any>>?) {
        if (response != null) {
            val map =  response.response as Map<String, Any>?
            map?.let {
                val totalRewards = activity.findViewById<TextView>(R.id.txt_total_rewards)
                // The value must be a boxed Int; any other type throws ClassCastException, and a
                // missing key uses the roundToInt() fallback.
                totalRewards.text = "₹" + (it["total_earned_credits"] as Int? ?: 0.0f.roundToInt())
                // For example, remaining_credits of 150 shows "₹150", and a missing key falls back
                // to 0, which shows "₹0".
                val currentBalance = activity.findViewById<TextView>(R.id.txt_current_balance)
                currentBalance.text = "₹" + (it["remaining_credits"] as Int? ?: 0.0f.roundToInt())
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
