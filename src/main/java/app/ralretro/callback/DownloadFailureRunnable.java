/*
 * Runs after an image download fails: it closes the progress dialog, then shows a long "Fail to
 * download image" toast on the details activity.
 */
package app.ralretro.callback;

import android.widget.Toast;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import app.ui.dialog.ProgressDialog2;

public final class DownloadFailureRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;
    public final ProgressDialog2 progressDialog;

    public DownloadFailureRunnable(ProgressDialog2 progressDialog, NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.progressDialog = progressDialog;
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both steps touch the UI, so this must run on the main thread.
        progressDialog.dismiss();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
