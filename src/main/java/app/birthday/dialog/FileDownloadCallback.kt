/*
 * Handles the sample sheet download for ExcelUploadDialog. An error hides the loading animation,
 * and a downloaded file goes to OpenFileRunnable on the UI thread.
 */
package app.birthday.dialog

import android.view.View
import android.widget.RelativeLayout

import com.alvovan.adbanao.R

import java.io.File
import java.io.IOException

import app.util.FileDownloadListener

class FileDownloadCallback(private val dialog: ExcelUploadDialog) :
    FileDownloadListener {

    override fun onError(exception: IOException) {
        dialog.requireView()
            .findViewById<RelativeLayout>(R.id.loadingAnimation).visibility =
            View.GONE
    }

    override fun onDownloaded(file: File) {
        // If the dialog has no activity, the file is not opened.
        dialog.activity?.runOnUiThread(
            OpenFileRunnable(
                dialog,
                file
            )
        )
    }

}
