/*
 * Turns a fetched card into navigation from NeevEvriTiaActivity. On success it starts
 * NeevEvriTiaDetailsActivity with the card, the user details passed in and the from tag as extras,
 * hides the custom loader and registers the activity as the details screen's purchase callback.
 * Both failure paths only hide the loader and show no message.
 */
package app.ralretro.callback

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import app.network.ApiCallback

class NavigateEvriTiaCallback(
    private val activity: NeevEvriTiaActivity,
    private val details: NeevDBCUserDetails, private val from: String
) : ApiCallback<SuperResponse<NeevEvriTia>>() {

    override fun onSuccess(result: SuperResponse<NeevEvriTia>?) {
        val response = result as SuperResponse<NeevEvriTia>?
        val evritia = response?.response as NeevEvriTia?;

        val intent = Intent(activity, NeevEvriTiaDetailsActivity::class.java)
        // A missing response or body puts a null card extra, and the details screen is still
        // started.
        intent.putExtra("digi_card", (response?.response as NeevEvriTia?))
        intent.putExtra("DigitalBusinessCardDetails", details)
        intent.putExtra("from", from)

        activity.startActivity(intent)
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
        // The field is static and OpenEvriTiaCallback assigns it too, so it holds whichever
        // activity last ran one of these callbacks.
        NeevEvriTiaDetailsActivity.cardPurchaseCallback = activity
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.customLoader).visibility = View.GONE
    }
}
