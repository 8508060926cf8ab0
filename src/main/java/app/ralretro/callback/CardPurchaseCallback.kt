/*
 * Handles the server's reply to a card purchase. On an accepted reply it passes the returned card
 * link to the activity's static purchase callback, if one is set, and closes the screen. On a
 * rejected reply it hides the loader and shows the server's message. Network and validation errors
 * only hide the loader, with no message shown.
 */
package app.ralretro.callback

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity

class CardPurchaseCallback(private val activity: NeevEvriTiaDetailsActivity) : ApiCallback<SuperResponse<Map<String, Any>>>() {
    override fun onSuccess(superResponse: SuperResponse<Map<String, Any>>?) {
        val sr = superResponse as SuperResponse<Map<String, Any>>?
        if (sr != null) {
            if (sr.isStatus) {
                if (NeevEvriTiaDetailsActivity.cardPurchaseCallback != null) {
                    val respMap = sr.response as Map<String, Any>?
                    val card = respMap?.get("cardLink") as String? ?: ""
                    NeevEvriTiaDetailsActivity.cardPurchaseCallback!!.onCardSelected(card)
                }
                val loaderView = activity.findViewById<View>(R.id.loaderView)
                loaderView.visibility = View.GONE
                activity.finish()
            } else {
                val loaderView = activity.findViewById<View>(R.id.loaderView)
                loaderView.visibility = View.GONE
                Toast.makeText(activity, sr.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        val loaderView = activity.findViewById<View>(R.id.loaderView)
        loaderView.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val loaderView = activity.findViewById<View>(R.id.loaderView)
        loaderView.visibility = View.GONE
    }
}
