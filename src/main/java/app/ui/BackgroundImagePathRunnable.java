/*
 * Hands a chosen image path back to the BackgroundColorFragment under the "image_path" key, then
 * closes the progress dialog.
 */
package app.ui;

import app.ui.dialog.ProgressDialog2;

public final class BackgroundImagePathRunnable implements Runnable {
   public final BackgroundColorFragment owner;
   public final String path;
   public final ProgressDialog2 progressDialog;

   @Override
   public final void run() {
      // The path is passed on exactly as given to the constructor, with no check.
      this.owner.returnResult(this.path, "image_path");
      this.progressDialog.dismiss();
   }

   public BackgroundImagePathRunnable(BackgroundColorFragment owner, String path, ProgressDialog2 progressDialog) {
      this.owner = owner;
      this.path = path;
      this.progressDialog = progressDialog;
   }
}
