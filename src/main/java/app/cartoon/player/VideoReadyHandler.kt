/*
 * Runs when the cartoon video is built: it logs the file path, passes the template id and file to
 * the fragment's onVideoReady, then dismisses the progress dialog, whatever isSuccess says.
 */
package app.cartoon.player

import android.util.Log
import app.ui.dialog.ProgressDialog2
import java.io.File

internal class VideoReadyHandler(
    private val fragment: CartoonPlayerFragment,
    private val templateId: String,
    private val dialog: ProgressDialog2
) : Function2<File, Boolean, Unit> {
    override fun invoke(file: File, isSuccess: Boolean) {
        Log.e("CartoonPlayerFragment", "video path ${file.path}")
        fragment.onVideoReady(templateId, file)
        dialog.dismiss()
    }
}
