package app.glide

import android.app.Activity
import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia

class EvriTiaOpenCallback(val activity: Activity,val userDetail : NeevDBCUserDetails?,val from : String ) : ApiCallback<SuperResponse<NeevEvriTia>>() {
    override fun onSuccess(o: SuperResponse<NeevEvriTia>?) {
        // The nullable cast lets a null o through and opens the screen with a null card, while a
        // response of another type throws. The card id and trial expiry are always sent empty.
        val superResponse = o as SuperResponse<NeevEvriTia>?
        val neevEvriTia: NeevEvriTia? = superResponse?.response as NeevEvriTia?
        activity.startActivity(
            Intent(activity, NeevEvriTiaDetailsActivity::class.java)
                .putExtra("digi_card", superResponse?.response as NeevEvriTia?)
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
