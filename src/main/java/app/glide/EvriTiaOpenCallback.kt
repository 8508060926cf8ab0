/*
 * Handles a successful card fetch by opening NeevEvriTiaDetailsActivity with the returned
 * NeevEvriTia and the user details and source tag given at construction. An error or validation
 * failure starts nothing and shows nothing.
 */
package app.glide

import android.app.Activity
import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia

class EvriTiaOpenCallback(val activity: Activity,val userDetail : NeevDBCUserDetails?,val from : String ) : ApiCallback<SuperResponse<NeevEvriTia>>() {
    override fun onSuccess(superResponse: SuperResponse<NeevEvriTia>?) {
        // A null superResponse opens the screen with a null card. The card id and trial expiry are
        // always sent empty.
        val neevEvriTia: NeevEvriTia? = superResponse?.response
        // The screen is started from the activity given at construction, and the "from" value
        // passes through unchanged.
        activity.startActivity(
            Intent(activity, NeevEvriTiaDetailsActivity::class.java)
                .putExtra("digi_card", superResponse?.response)
                .putExtra("DigitalBusinessCardDetails", userDetail)
                .putExtra("from",from)
                .putExtra("created_card_id","")
                .putExtra("trial_plan_expiry","")
        )
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
