/*
 * Handles the server's reply to a custom audio jingle request for BackgroundSelectFragment3,
 * hiding the fragment's loader on every outcome. If the reply is successful and non-empty and the
 * jingle data holds a background audio file, the returned audio URL is downloaded into the cache
 * directory behind a progress dialog, and FileDownloadCallback3 carries on from there. Otherwise
 * the URL goes back to the calling activity, which finishes. Transport errors show a no-internet
 * snackbar, while validation errors only hide the loader.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.ui.dialog.ProgressDialog2
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.CustomAudioJingleData
import com.alvovan.adbanao.model.SuperResponse

class JingleProcessCallback(private val fragment: BackgroundSelectFragment3, private val jingleData: CustomAudioJingleData) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(responseObject: SuperResponse<String>?) {
        // The cast throws if the response is null.
        val response = responseObject as SuperResponse<String>
        fragment.loaderView?.visibility = View.GONE
        // A false or null status, or an empty response string, ends here with only the loader
        // hidden.
        if (response.isStatus == true) {
            if (!response.response.isNullOrEmpty()) {
                val jingle = jingleData.backgroundAudioFile
                if (jingle != null) {
                    val audioUrl = response.response as String
                    val cacheDir = fragment.context?.cacheDir ?: return
                    val progressDialog = ProgressDialog2()
                    progressDialog.show(fragment.childFragmentManager, "CustomProgressDialog")
                    val bundle = Bundle()
                    bundle.putString("title", "Processing Audio")
                    progressDialog.arguments = bundle
                    val fileName = AppUtils.appendHashCode(audioUrl, StringBuilder(), "_A_output.mp3")
                    // Nothing is downloaded if the fragment has lost its context by the time the
                    // response arrives.
                    FileDownloader.downloadFile(audioUrl, cacheDir.path, fileName, FileDownloadCallback3(fragment, jingle, audioUrl, progressDialog))
                } else {
                    // Without a background audio file the server URL itself is the result, and
                    // nothing is downloaded.
                    val resultIntent = Intent().apply {
                        putExtra("audio_url", response.response as String)
                    }
                    fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                    fragment.activity?.finish()
                }
            }
        }
    }

    /**
     * The server's message is ignored; every failure is reported as a lost connection. requireView
     * throws if the view is already gone.
     */
    override fun showErrorMessage(errorMessage: String) {
        fragment.loaderView?.visibility = View.GONE
        val layout = fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment)
        showSnackbar(layout, fragment.getString(com.adbanao.R.string.no_internet_connection))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.loaderView?.visibility = View.GONE
    }
}
