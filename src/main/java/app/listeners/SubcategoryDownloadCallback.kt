package app.listeners

import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.activities.SubcategoryListActivity
import java.io.File
import java.io.IOException

/**
 * Background-removed image download for the sub-category list, handled on the UI thread: success
 * opens the template (openTemplate) or the crop picker with the cached file; failure closes the
 * progress dialog with a toast.
 */
class SubcategoryDownloadCallback(
    private val activity: SubcategoryListActivity,
    private val progressDialog: ProgressDialog2,
    private val outputFileName: String,
    private val openTemplate: Boolean
) : FileDownloadListener {
    override fun onDownloaded(file: File) {
        activity.runOnUiThread(CropDownloadRunnable(progressDialog, activity, outputFileName, openTemplate))
    }

    override fun onError(e: IOException) {
        activity.runOnUiThread(DownloadFailRunnable(progressDialog, activity))
    }
}
