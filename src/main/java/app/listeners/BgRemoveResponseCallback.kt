/*
 * Handles the background-removal API reply. On success it dismisses the request's progress dialog
 * and logs the body as JSON. When the reply carries a response map, it opens a second progress
 * dialog titled for downloading and downloads the returned image into the activity's cache
 * directory. The download result goes to DashboardDownloadCallback along with the new dialog, the
 * generated file name, the URL, the source tag and the log id from the map. On either error path
 * the first dialog is finished and a retry toast is shown.
 */
package app.listeners

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class BgRemoveResponseCallback(
    private val progressDialog: ProgressDialog2,
    private val activity: DashboardActivity,
    private val sourceTag: String
) : ApiCallback<SuperResponse<Map<String, String>>>() {
    override fun onSuccess(result: SuperResponse<Map<String, String>>?) {
        val body = result as SuperResponse<Map<String, String>>?
        progressDialog.dismiss()
        Log.d("api_response", "api response: " + com.google.gson.Gson().toJson(body))

        if (body != null) {
            val response = body.response
            // A null response map stops here, with the first dialog already dismissed and nothing
            // downloaded.
            response?.let {
                // Either key may be missing from the map, and then null is passed on to the
                // downloader and the callback.
                val imageUrl = it["image_url"]
                val extraLabel = it["bg_remove_use_log_id"]
                val progressDialog2 = ProgressDialog2().apply {
                    show(
                        this@BgRemoveResponseCallback.activity.supportFragmentManager,
                        "CustomProgressDialog"
                    )
                    val b = Bundle()
                    b.putString("title", "Downloading image")
                    arguments = b
                }
                val timeInMillis = System.currentTimeMillis().toString()
                val fileName = "_V_output.png"
                val num = -6
                // With a 13-digit time such as 1700000123456, num + endIndex is 7, so the
                // substring is 123456 and the file becomes 123456_V_output.png.
                val endIndex = timeInMillis.length

                // Output name: last six digits of the current time plus the fixed suffix
                FileDownloader.downloadFile(imageUrl, activity.cacheDir.path, timeInMillis.substring(num + endIndex) + fileName, DashboardDownloadCallback(activity, progressDialog2, timeInMillis.substring(num + endIndex) + fileName, imageUrl, sourceTag, extraLabel))
            }
        }
    }

    /**
     * Both error paths use finishProgress rather than dismiss.
     */
    override fun showErrorMessage(errorMessage: String) {
        progressDialog.finishProgress()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }

    /**
     * Validation failures get the same treatment as other errors, and the map's contents are never
     * shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        progressDialog.finishProgress()
        Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
    }
}
