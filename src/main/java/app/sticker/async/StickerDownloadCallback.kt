/*
 * Handles one sticker image download: failures are logged and counted on the activity, and
 * finished files go to TrayImageTask on the UI thread with the progress dialog.
 */
package app.sticker.async

import android.util.Log
import app.ui.dialog.ProgressDialog2
import app.util.FileDownloadListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.airbnb.lottie.LottieAnimationView
import android.view.View
import java.io.File
import java.io.IOException

class StickerDownloadCallback(private val activity: WhatsappStickerAllActivity,
                              private val dialog: ProgressDialog2)
    : FileDownloadListener {
    override fun onError(e: IOException?) {
        Log.e("whatsappStickrActivity", "here is exception ${e?.message}")
        // The loader is hidden when this failure brings count up to activity.position, e.g.
        // position 4 with count 3 before the error.
        activity.count++
        if (activity.position == activity.count)
            activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
    }

    override fun onDownloaded(file: File?) {
        activity.runOnUiThread(TrayImageTask(file, activity, dialog))

    }
}
