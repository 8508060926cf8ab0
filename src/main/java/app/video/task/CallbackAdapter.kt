/*
 * Adapts a ShareProgressCallback to a (File, Boolean) -> Unit function, passing each call's file
 * and error flag straight to onComplete.
 */
package app.video.task

import app.video.task.OutputFileGenerator.ShareProgressCallback
import java.io.File

internal class CallbackAdapter(private val callback: ShareProgressCallback) :
    Function2<File, Boolean, Unit> {

    override fun invoke(file: File, error: Boolean) {
        callback.onComplete(file, error)
    }
}
