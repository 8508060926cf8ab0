/*
 * Handles the server's answer to submitting a BothTemplateSaveRequest from the prerequisite
 * activity, and every outcome first hides the loader overlay. Success reports RESULT_OK and closes
 * the activity. Both failure paths keep the activity open and show the restore button, with a
 * click listener built from the same request. A plain error also offers the request as JSON text
 * through a share chooser.
 */
package app.contentcreator.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.BothTemplateSaveRequest
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson

class TemplateSaveCallback(private val activity: PartnerCcTemplatePrerequisiteActivity, val request: BothTemplateSaveRequest) :
    ApiCallback<SuperResponse<String>>() {

    /**
     * The response body is never read; reaching this method is enough to treat the submission as
     * done.
     */
    override fun onSuccess(result: SuperResponse<String>?) {
        val mSuccessResponse = result as SuperResponse<String>?

        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE

        Toast.makeText(
            activity,
            "Template Send for approval successfully",
            Toast.LENGTH_LONG
        ).show()
        // The result is set before finish(), so the launching activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.findViewById<ImageView>(R.id.restoreButton).visibility = View.GONE

        activity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG)
            .show()
        activity.findViewById<TextView>(R.id.errorMessageLogs).visibility = View.GONE
        activity.findViewById<TextView>(R.id.errorMessageLogs).text = errorMessage
        // Share the failed request as plain text
        val requestJson = Gson().toJson(request)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, requestJson)
        intent.type = "text/plain"
        // Passing a null title to createChooser shows the system chooser with its default title.
        activity.startActivity(Intent.createChooser(intent, null))
        activity.findViewById<ImageView>(R.id.restoreButton).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.restoreButton)
            .setOnClickListener(BothTemplateSaveClickListener(activity, request))
    }

    /**
     * Validation failures show a fixed message instead of the server's and open no share sheet.
     * Their restore listener is BothTemplateSaveButtonClick, not BothTemplateSaveClickListener.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
        Toast.makeText(activity, "validationError error occur", Toast.LENGTH_LONG)
            .show()

        activity.findViewById<ImageView>(R.id.restoreButton).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.restoreButton).setOnClickListener(BothTemplateSaveButtonClick(activity, request))
    }
}
