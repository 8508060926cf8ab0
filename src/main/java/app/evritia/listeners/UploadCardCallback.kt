/*
 * Handles the reply to a card-details upload for the business details screen. Each callback looks
 * up the loader and root layout by id on that activity.
 */
package app.evritia.listeners

import android.view.View
import android.widget.LinearLayout
import app.evritia.model.DigitalBusinessCardDetails
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.SuperResponse

/** Reply to uploading a card's details: the loader is hidden; a failure asks to try again. */
open class UploadCardCallback(private val activity: EvriTiaBusinessDetailsActivity) : ApiCallback<SuperResponse<DigitalBusinessCardDetails>>() {
    override fun onSuccess(data: SuperResponse<DigitalBusinessCardDetails>?) {
        // Success only hides the loader; the returned card details are not read here.
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        // The server's error text is dropped, and the user sees the fixed try-again string
        // instead.
        showSnackbar(activity.findViewById<LinearLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    /**
     * A validation failure is handled the same way as any other error.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        showSnackbar(activity.findViewById<LinearLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}
