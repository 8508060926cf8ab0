/*
 * Meant to run on the UI thread once images are saved: it closes the progress dialog, asks the
 * media scanner to index the saved paths so they show in the gallery, and shows a confirmation
 * toast.
 */
package app.listeners

import android.media.MediaScannerConnection
import android.widget.Toast
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.ElraTiaShareActivity

class SaveImagesRunnable(private val progressDialog: ProgressDialog2, private val activity: ElraTiaShareActivity, private val imagePaths: ArrayList<String>) : Runnable {

    override fun run() {
        // Any exception is swallowed. If dismiss fails, the scan and the toast still run.
        try {
            progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
        try {
            // A single image/jpeg MIME type is passed and the callback is null, so the end of the
            // scan is not observed and the toast shows right after the request.
            MediaScannerConnection.scanFile(
                activity,
                imagePaths.toTypedArray(),
                arrayOf("image/jpeg"), null
            )
            Toast.makeText(
                activity,
                "All the images are downloaded to gallery",
                Toast.LENGTH_LONG
            ).show()
        } catch (ignored: Exception) {
        }
    }
}
