/*
 * Reports the result of a script save request. On success it dismisses the progress dialog, shows
 * a created or updated toast, sets RESULT_OK and finishes the activity. Both failure paths dismiss
 * the progress dialog, serialize `request` to JSON with Gson, write it to a file through the
 * activity, and share the file if one was written.
 */
package app.cartoon.script.dialogs

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.network.ApiCallback
import app.ui.dialog.VideoCreatingDialog
import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson

// Result of saving a script; on failure the request is kept as a JSON file
class ScriptSaveCallback(
    val progressDialog: VideoCreatingDialog,
    val activity: AdminCreateScriptActivity,
    val request: CartoonRequest
) : ApiCallback<SuperResponse<Int?>>() {
    override fun onSuccess(body: SuperResponse<Int?>?) {
        val response = body as SuperResponse<Int?>

        progressDialog.dismiss()

        // A cartoonRequest with no id, or no cartoonRequest at all, counts as a new script and
        // shows "Script Created."; an existing id shows "Script Updated.".
        if (activity.cartoonRequest?.id == null) {
            Toast.makeText(activity, "Script Created.", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Script Updated.", Toast.LENGTH_SHORT).show()
        }

        val intent = Intent()
        // The caller gets RESULT_OK with an empty intent, carrying no extras.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        progressDialog.dismiss()

        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT)
            .show()

        // Save the request JSON to a file and pass it on
        val requestJson: String = Gson().toJson(request)
        // writeRequestFile can return null, and then nothing is shared.
        val tempFile = activity.writeRequestFile(activity, requestJson)
        if (tempFile != null) {
            AdminCreateScriptActivity.shareCartoonFile(activity, tempFile)
        }
    }

    /**
     * Matches validationError except for the toast text.
     */
    override fun showErrorMessage(errorMessage: String) {
        progressDialog.dismiss()

        Toast.makeText(activity, "Something broke.", Toast.LENGTH_SHORT)
            .show()

        // Save the request JSON to a file and pass it on
        val requestJson: String = Gson().toJson(request)
        val tempFile = activity.writeRequestFile(activity, requestJson)
        if (tempFile != null) {
            AdminCreateScriptActivity.shareCartoonFile(activity, tempFile)
        }
    }
}
