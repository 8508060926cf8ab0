/*
 * Handles the reply to saving a message template from EditTemplateDialogFragment. A null template
 * means a new one was created, and a non-null one means an edit. Each reply, while the fragment
 * has a context, hides the loader and shows the save button again. Success logs a
 * "custom_msg_temp_create" analytics event for creations only, shows the matching toast, calls the
 * listener's onSave and dismisses the dialog. Errors and validation failures show a retry toast
 * and leave the dialog open.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics

class TemplateSaveCallback(
    private val fragment: EditTemplateDialogFragment,
    private val template: MessageTemplate?
) : ApiCallback<SuperResponse<String?>>() {
    /**
     * The reply's status is not read, so any reply reaching onSuccess counts as a save.
     */
    override fun onSuccess(superResponse: SuperResponse<String?>?) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            fragment.requireView().findViewById<AppCompatButton>(R.id.saveButton).visibility = View.VISIBLE
            if (template == null) {
                val auth = fragment.requireContext()?.let { FirebaseAnalytics.getInstance(it) }
                val bundle = Bundle()
                // The event is sent with an empty bundle.
                auth?.logEvent("custom_msg_temp_create", bundle)
            }
            Toast.makeText(fragment.context, if (template == null)
                fragment.getString(com.adbanao.R.string.message_template_created_success)
                else fragment.getString(com.adbanao.R.string.message_template_update_success),
                Toast.LENGTH_SHORT
            ).show()
            // The listener is told before dismiss, and the call is skipped when no listener is
            // set.
            fragment.listener?.onSave()
            fragment.dismiss()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        val context = fragment.context
        if (context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            fragment.requireView().findViewById<AppCompatButton>(R.id.saveButton).visibility = View.VISIBLE
            Toast.makeText(context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val context = fragment.context
        if (context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            fragment.requireView().findViewById<AppCompatButton>(R.id.saveButton).visibility = View.VISIBLE
            Toast.makeText(context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
        }
    }
}
