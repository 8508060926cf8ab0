/*
 * When a download completes, posts an AutofitTextFontRunnable holding the text view and image name
 * to the activity's UI thread. Download errors are ignored.
 */
package app.merchandise

import app.sticker.AutofitTextView
import app.util.FileDownloadListener
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity
import java.io.File
import java.io.IOException

class MerchandiseImageSaveCallback(private val activity: MerchandiseDetailsActivity, private val imageSaver: AutofitTextView, private val imageName: String) : FileDownloadListener {
    @Override
    override fun onDownloaded(file: File) {
        activity.runOnUiThread(AutofitTextFontRunnable(imageSaver, imageName))
    }

    @Override
    override fun onError(e: IOException) {
    }

}
