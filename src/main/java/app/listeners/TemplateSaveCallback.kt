/*
 * Handles the reply to saving a template from EditActivity, and every outcome hides loaderView. On
 * success the given template goes back to the caller as a RESULT_OK extra named "template" and the
 * editor closes. A rejected reply shows the server's message, and other failures show a retry
 * toast.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse

internal class TemplateSaveCallback(
    private val activity: EditActivity,
    private val template: GetTemplatesModel?
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {
        val superResponse = response as SuperResponse<String>
        // The Boolean from setVisibilityAndStatus decides between finishing with the result and
        // showing the server's message.
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.loaderView), View.GONE, superResponse)) {
            val intent = Intent()
            intent.putExtra("template", template)
            Toast.makeText(activity, activity.getString(com.adbanao.R.string.template_save_successflly), Toast.LENGTH_LONG)
                .show()
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            Toast.makeText(activity, superResponse.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }

    /**
     * Validation errors are treated like any other failure, and the map is not read.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
