/*
 * Final step of an EditActivity media job. It deletes the input, output and temp files, ends the
 * progress dialog and tells the activity that processing is finished. It then passes the result
 * file to onResult, so that file must be none of the three deleted ones.
 */
package app.listeners

import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class TempFileCleanupLambda(val inputFile: File,val outputFile: File,val tempFile: File,val renderer: ProgressDialog2,val activity: EditActivity,val onResult: (File)->Unit) : (File)->Unit{
    override fun invoke(file: File) {
        inputFile.delete()
        outputFile.delete()
        tempFile.delete()
        renderer.finishProgress()
        activity.onProcessingFinished()
        onResult(file)
    }
}
