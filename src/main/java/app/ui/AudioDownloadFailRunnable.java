/*
 * Closes the progress dialog, then shows a long toast saying the audio download failed.
 */
package app.ui;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

public final class AudioDownloadFailRunnable implements Runnable {
   public final ProgressDialog2 progressDialog;
   public final BackgroundSelectFragment3 owner;

   public AudioDownloadFailRunnable(ProgressDialog2 progressDialog, BackgroundSelectFragment3 owner) {
      this.progressDialog = progressDialog;
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.progressDialog.dismiss();
      // requireContext throws IllegalStateException if the owner fragment has been detached by the
      // time this runs; the dialog is already dismissed by then.
      Toast.makeText(this.owner.requireContext(), "Fail to download audio", Toast.LENGTH_LONG).show();
   }
}
