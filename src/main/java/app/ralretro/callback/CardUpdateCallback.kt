/*
 * Handles the server's reply to saving card details, with two outcomes depending on how the
 * details screen was launched. In edit mode it only confirms or reports the update. Otherwise
 * success is judged by whether the response holds a cardLink entry, not by the status flag. On
 * success it marks the matching free trial as used in the stored user data, then forwards the link
 * and closes. Errors hide the loader without a message.
 */
package app.ralretro.callback

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevUserData
import com.google.gson.Gson

class CardUpdateCallback(private val activity: NeevEvriTiaDetailsActivity) : ApiCallback<SuperResponse<Map<*, *>>>() {
    override fun onSuccess(superResponse: SuperResponse<Map<*, *>>?) {
        val sr = superResponse as SuperResponse<Map<*, *>>?
        if (sr != null) {
            // In edit mode an accepted update is only confirmed; no trial flag is recorded and no card
            // link is read.
            if (activity.launchSource == "edit") {
                if (sr.isStatus) {
                    Toast.makeText(activity, "Details updated successfully", Toast.LENGTH_LONG).show()
                    activity.finish()
                } else {
                    // A rejected update keeps the screen open with the server's message, so the user can retry.
                    activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
                    Toast.makeText(activity, sr.message, Toast.LENGTH_LONG).show()
                }
            } else {
                val response = sr.response as Map<*, *>?
                if (response != null && response.containsKey("cardLink")) {
                    val gson = Gson()
                    // The user data is kept as JSON under the NeevUserData key; it is read, one
                    // trial flag is set, and it is written back below.
                    val neevUserData = gson.fromJson(getStringValue("NeevUserData"), NeevUserData::class.java)
                    // A template whose cardsType is multi_page marks the multi-page trial; any
                    // other type, or a null template, marks the single-page trial.
                    if (activity.evriTiaTemplate?.cardsType == "multi_page") {
                        neevUserData.isMultipageTrialUsed = true
                    } else {
                        neevUserData.isSinglePageTrialUsed = true
                    }
                    saveString("NeevUserData", gson.toJson(neevUserData))
                    // The link is forwarded only if a callback is registered, but the screen
                    // closes either way.
                    if (NeevEvriTiaDetailsActivity.cardPurchaseCallback != null) {
                        val respMap = sr.response as Map<*, *>?
                        val card = respMap?.get("cardLink") as String? ?: ""
                        NeevEvriTiaDetailsActivity.cardPurchaseCallback!!.onCardSelected(card)
                    }
                    activity.finish()
                } else {
                    activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
                    Toast.makeText(activity, sr.message, Toast.LENGTH_LONG).show()
                }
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
