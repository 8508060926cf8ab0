/*
 * Takes a file result on any thread and posts DismissAndCallbackRunnable to the UI thread with the
 * dialog, that result, the callback and the stored file.
 */
package com.alvovan.adbanao.activities

import app.listeners.DismissAndCallbackRunnable
import app.ui.dialog.ProgressDialog2
import java.io.File

class FileResultDispatcher(
    private val activity: EditActivity,
    private val dialog: ProgressDialog2,
    private val callback: (File?) -> Unit,
    private val file: File
) : (File?) -> Unit {
    override fun invoke(arg: File?) {
        activity.runOnUiThread(
            DismissAndCallbackRunnable(dialog, arg, callback, file)
        )
    }
}
