/*
 * Receives the result of a font file download. On the activity's UI thread it runs
 * FontDownloadErrorRunnable on failure or ApplyFontRunnable with the file on success. If the
 * fragment has no activity at that moment, nothing runs.
 */
package app.ui.dialog

import app.util.FileDownloadListener
import com.alvovan.adbanao.model.FontModel
import java.io.File
import java.io.IOException

class FontDownloadCallback(private val fragment: FontSelectDialog,
                           private val fontModel: FontModel,
                           private val listener: ProgressDialog2
): FileDownloadListener {

    /**
     * The IOException itself is not passed on.
     */
    override fun onError(e: IOException) {
        fragment.activity?.runOnUiThread(FontDownloadErrorRunnable(
            listener,
            fragment
        ))
    }

    override fun onDownloaded(file: File) {
        fragment.activity?.runOnUiThread(ApplyFontRunnable(
            file, fragment, fontModel, listener
        ))
    }

}
