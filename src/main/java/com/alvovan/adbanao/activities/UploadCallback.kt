/*
 * Receives the result of the background-removal upload. On success it stores the log id and result
 * URL on the activity, then downloads the result image into the cache directory under a time-based
 * name, and BackgroundRemovalCallback continues from there. Error and validation responses dismiss
 * the dialog and show a try-again toast.
 */
package com.alvovan.adbanao.activities

import android.util.Log
import android.widget.Toast

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson

import app.network.ApiCallback
import app.listeners.BackgroundRemovalCallback
import app.collage.template.download.FileDownloader
import app.ui.dialog.ProgressDialog2

class UploadCallback(private val progressDialog: ProgressDialog2, private val activity: BackgroundRemovalActivity) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(responseObj: SuperResponse<*>?) {
        // The server message is shown before the payload is checked, so it appears even when the
        // payload is missing.
        val baseApiResponse = responseObj as SuperResponse<*>
        Toast.makeText(activity, baseApiResponse.message, Toast.LENGTH_LONG).show()
        Log.d("api_response", "api response: " + Gson().toJson(baseApiResponse))
        val data = baseApiResponse.response as Map<*, *>?
        if (data == null) {
            progressDialog.dismiss()
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
        }
        data?.let {
            activity.useLogId = data["bg_remove_use_log_id"] as String?
            activity.imageUrl = data["image_url"] as String?
            val image_url =  data["image_url"] as String?
            // file name from the last six digits of the current time
            val millis = System.currentTimeMillis().toString()
            // A millisecond string ending in 987654 gives "987654_V_output.png"; because only six
            // digits are used, names repeat after about 16.7 minutes.
            val fileName = millis.substring(millis.length - 6) + "_V_output.png"
            // The URL is passed on even if it is null, and the same progress dialog goes with it.
            FileDownloader.downloadFile(image_url, activity.cacheDir.path, fileName, BackgroundRemovalCallback(activity, progressDialog, fileName, true))
        }
    }

    /**
     * Dismisses the dialog and shows the same try-again toast as a validation failure.
     */
    override fun showErrorMessage(errorMessage: String) {
        progressDialog.dismiss()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        progressDialog.dismiss()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
