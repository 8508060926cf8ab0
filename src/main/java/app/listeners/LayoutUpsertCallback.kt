/*
 * Handles the result of saving a template layout from the edit screen. A true status returns the
 * model to the caller as RESULT_OK and closes the screen. Any other outcome hides the loader and
 * shows a toast, and the screen stays open.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R as AdbanaoR

class LayoutUpsertCallback(
    private val activity: EditActivity,
    private val model: GetTemplatesModel
) :
    ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(result: SuperResponse<String?>?) {
        // A null result fails this non-null cast with an exception, so the method expects a body.
        val response = result as SuperResponse<String?>
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        if (response.isStatus) {
            // The result is set before finish() so the calling screen receives the template under
            // the "template" key.
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("template", model)
                }
            )
            Toast.makeText(
                activity,
                activity.getString(AdbanaoR.string.template_save_successflly),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        } else {
            Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Network and validation errors both show the generic try-again text.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, AdbanaoR.string.try_again, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, AdbanaoR.string.try_again, Toast.LENGTH_LONG).show()
    }

}
