/*
 * Runnable that reports a failed audio download. When run, it closes the given progress dialog and
 * shows a long toast using the audio dialog's context. It holds both dialogs only so that run can
 * use them, and the message text is fixed.
 */
package app.ui.dialog;

import android.widget.Toast;

public final class AudioDownloadFailureRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final PlayAudioDialog playAudioDialog;

    public AudioDownloadFailureRunnable(ProgressDialog2 progressDialog2, PlayAudioDialog playAudioDialog) {
        this.progressDialog = progressDialog2;
        this.playAudioDialog = playAudioDialog;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        PlayAudioDialog playAudioDialog = this.playAudioDialog;
        // The progress dialog is dismissed before the toast. requireContext throws if the dialog
        // is detached.
        progressDialog.dismiss();
        Toast.makeText(playAudioDialog.requireContext(), "Fail to download audio", Toast.LENGTH_LONG).show();
    }
}
