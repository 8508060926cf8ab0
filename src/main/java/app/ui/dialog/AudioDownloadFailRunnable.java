/*
 * Closes the progress dialog and shows a long toast saying the audio download failed.
 */
package app.ui.dialog;

import android.widget.Toast;

public final class AudioDownloadFailRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final PlayAudioDialog host;

    public AudioDownloadFailRunnable(ProgressDialog2 progressDialog, PlayAudioDialog host) {
        this.progressDialog = progressDialog;
        this.host = host;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        Toast.makeText(
                host.requireContext(),
                "Fail to download audio",
                Toast.LENGTH_LONG
        ).show();
    }
}
