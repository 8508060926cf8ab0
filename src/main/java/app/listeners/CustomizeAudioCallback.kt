/*
 * Handles the reply to an audio request for CustomizeAudioActivity. Each of the three handlers
 * first calls hideLoader, which hides the loader and shows the generate button again, so the
 * screen is ready for another request whatever the outcome.
 */
package app.listeners

import android.view.View
import android.widget.Button
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.SuperResponse

/**
 * Receives the spoken audio made by the server and opens it in the audio dialog.
 */
class CustomizeAudioCallback(private val activity: CustomizeAudioActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(data: SuperResponse<String>?) {
        hideLoader()
        // When the body or its response string is null, no dialog opens, but the loader is still
        // hidden.
        data?.response?.let { activity.showAudioDialog(null, it, "paid") }
    }

    /**
     * Validation details are not shown; the screen is only reset.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        hideLoader()
    }

    override fun showErrorMessage(errorMessage: String) {
        hideLoader()
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun hideLoader() {
        activity.findViewById<View>(R.id.layout_loader).visibility = View.GONE
        activity.findViewById<Button>(R.id.button_generate_apply_audio).visibility = View.VISIBLE
    }
}
