/*
 * Handles the server reply to a template delete request made from MyPosterFragment. While the
 * fragment is still added, each path hides the myPosterLoader overlay; onSuccess also requires a
 * non-null context. Only a true status shows the success toast and calls loadPosters to refresh
 * the list.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class TemplateDeleteCallback(private val fragment: MyPosterFragment?) : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(superResponse: SuperResponse<*>?) {
        // A null fragment throws here and in the other callbacks. A detached fragment, or one
        // without a context, gets no UI update.
        if (fragment!!.isAdded && fragment.context != null) {
            fragment.requireView()
                .findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility = View.GONE
            // A null response only hides the loader, without any toast.
            if (superResponse != null) {
                if (superResponse.isStatus) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.message_template_deleted_success,
                        Toast.LENGTH_LONG
                    ).show()
                    // On success the loader is hidden and posters reload. On a false status,
                    // superResponse.message is shown and the loader is hidden.
                    fragment.requireView()
                        .findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility = View.GONE
                    fragment.loadPosters()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        superResponse.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Errors hide the loader and show the message; nothing is reloaded.
        if (fragment!!.isAdded) {
            fragment.requireView()
                .findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                errorMessage,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Validation errors only hide the loader; no message is shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment!!.isAdded) {
            fragment.requireView()
                .findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.myPosterLoader).visibility = View.GONE
        }
    }

}
