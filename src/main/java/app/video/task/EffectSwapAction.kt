/*
 * Final step after an effect pass: deletes the intermediate file, closes the progress dialog, then
 * reports the effect output as complete.
 */
package app.video.task

import app.ui.dialog.ProgressDialog2
import java.io.File

class EffectSwapAction(
    private val file: File ,
    private val pdialog: ProgressDialog2,
    private val processCallback: OutputFileGenerator.ShareProgressCallback) :
    (File) -> Unit {
    override fun invoke(effectFile: File) {
        file.delete()

        pdialog.finishProgress()
        processCallback.onComplete(effectFile, true)
    }
}
