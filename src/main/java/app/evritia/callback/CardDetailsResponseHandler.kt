/*
 * Opens NeevEvriTiaDetailsActivity once a card-details request succeeds. The intent carries the
 * returned NeevEvriTia, the user details and source label given at construction, and the id and
 * end date of the fragment's selectedCard. Before the launch the fragment is stored in the
 * activity's static cardPurchaseCallback. The error callbacks only hide the fragment's loader
 * view.
 */
package app.evritia.callback

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import app.network.ApiCallback
import com.google.gson.Gson

class CardDetailsResponseHandler(
    val fragment: NeevEvriTiaFragment,
    val details: NeevDBCUserDetails,
    val from: String
) : ApiCallback<SuperResponse<NeevEvriTia>>() {

    override fun onSuccess(result: SuperResponse<NeevEvriTia>?) {
        val data = result as SuperResponse<NeevEvriTia>?
        data?.response as NeevEvriTia?

        if (!fragment.isAdded) return
        val intent = Intent(fragment.activity, NeevEvriTiaDetailsActivity::class.java)
        // Both the response and the selected card's cardInfo are logged as JSON at error level.
        Log.e("Evritia", "evritiaTemplate ${Gson().toJson(data?.response as NeevEvriTia?)}")
        Log.e("Evritia", "evritiaTemplate ${Gson().toJson(fragment.selectedCard?.cardInfo)}")

        // When the response or its body is null, these extras are put as null.
        intent.putExtra("digi_card", data?.response as NeevEvriTia?)
        intent.putExtra("DigitalBusinessCardDetails", details)
        intent.putExtra("from", from)
        intent.putExtra("created_card_id", fragment.selectedCard?.id)
        intent.putExtra("trial_plan_expiry", fragment.selectedCard?.endDate)
        // This is assigned before startActivity, so the static field already points at this
        // fragment when the activity starts.
        NeevEvriTiaDetailsActivity.cardPurchaseCallback = fragment
        fragment.startActivity(intent)
    }

    override fun showErrorMessage(errorMessage: String) {
        // Does nothing if the fragment's view is gone.
        fragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }

    override fun validationError(data: Map<*, *>) {
        fragment.view?.findViewById<RelativeLayout>(R.id.loaderView)?.visibility = View.GONE
    }
}
