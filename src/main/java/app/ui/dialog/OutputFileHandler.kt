package app.ui.dialog

import java.io.File

/**
 * Hands the mixed audio to the dialog's listener once the progress dialog is closed.
 */
class OutputFileHandler(
    private val progressDialog: ProgressDialog2,
    private val dialog: PlayAudioDialog
) : (File) -> Unit {
    override fun invoke(file: File) {
        progressDialog.dismiss()
        dialog.listener?.onAudioReady(file)
        dialog.dismiss()
    }
}
