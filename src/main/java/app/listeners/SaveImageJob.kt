package app.listeners

import android.graphics.Bitmap
import app.ui.dialog.ProgressDialog2
import app.video.task.OutputFileGenerator
import app.video.task.StoreImageCoroutine
import com.alvovan.adbanao.activities.EditActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the image export: stores the captured poster as a PNG, then on the UI thread
 * closes the progress dialog, shares the file to the chosen app when a share option was picked,
 * and hands the file to the export callback.
 */
class SaveImageJob(
    private val activity: EditActivity,
    private val bitmap: Bitmap,
    private val imageName: String,
    private val progressDialog: ProgressDialog2,
    private val callback: (File, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val file = StoreImageCoroutine(activity, imageName, bitmap, activity).invokeSuspend() ?: return Unit
        activity.runOnUiThread {
            if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
            activity.processOutputFile(file, false) {}
            if (activity.isShareButtonClicked()) {
                OutputFileGenerator.sharePackageFile(activity, file, "image/*", activity.selectedOption, activity.template)
            }
            callback(file, false)
        }
        return Unit
    }
}
