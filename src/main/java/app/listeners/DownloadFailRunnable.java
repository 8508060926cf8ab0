/*
 * Handles a failed image download on the subcategory screen. It closes the progress dialog, then
 * shows a long toast with the failure. It touches UI, so it must run on the main thread.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.SubcategoryListActivity;

import app.ui.dialog.ProgressDialog2;

public final class DownloadFailRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final SubcategoryListActivity activity;

    public DownloadFailRunnable(ProgressDialog2 progressDialog, SubcategoryListActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
