/*
 * Applies a credits reply to Redesign1ProActivity by storing the remaining credits as its
 * appliedDiscount and refreshing the discount display; the error callbacks change nothing.
 */
package app.pro.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity

class CreditsLoadCallback(private val activity: Redesign1ProActivity) : ApiCallback<SuperResponse<Map<String, Int>?>>() {
    override fun onSuccess(data: SuperResponse<Map<String, Int>?>?) {
        val response = data as SuperResponse<Map<String, Int>?>?
        (response?.response as Map<*,*>?)?.let {
            // If the map has no remaining_credits entry, the discount becomes 0 before the display
            // refresh, while a null response skips the block entirely.
            activity.appliedDiscount = (it["remaining_credits"] as Int?) ?: 0
            activity.updateDiscountDisplay()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
