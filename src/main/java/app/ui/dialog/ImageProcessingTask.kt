package app.ui.dialog

import android.widget.ImageView
import android.widget.SeekBar
import app.video.task.ReplaceColorJob
import com.adbanao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation

/**
 * Coroutine body behind the dialog's "Processing image" progress: removes the chosen colour from
 * the original bitmap with the slider's tolerance (half the slider value, as the slider does),
 * keeps it as the dialog's result and shows it, then closes the progress dialog on the UI thread.
 * Without an original bitmap only the progress dialog is closed.
 */
class ImageProcessingTask(
    private val dialog: RemoveBackgroundDialog,
    private val progressDialog: ProgressDialog2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val source = dialog.originalBitmap
        val view = dialog.view
        val result = if (source != null && view != null) {
            val threshold = (view.findViewById<SeekBar>(R.id.seekBar).progress * 0.5).toInt()
            runBlocking { ReplaceColorJob(source, dialog.colorToRemove, threshold).run() }
        } else null
        dialog.activity?.runOnUiThread {
            if (result != null) {
                dialog.resultBitmap = result
                dialog.view?.findViewById<ImageView>(R.id.imageView)?.setImageBitmap(result)
            }
            progressDialog.finishProgress()
        }
        return Unit
    }
}
