/*
 * Failure task for the background-removal screen: it closes the progress dialog and shows a long
 * toast saying the image download failed. Both steps touch the UI, so it has to run on the main
 * thread.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadFailRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final BackgroundRemovalActivity activity;

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        // If either the dialog or the activity is null, the run throws before any UI changes.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressDialog.dismiss();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }

    public ImageDownloadFailRunnable(ProgressDialog2 progressDialog, BackgroundRemovalActivity backgroundRemovalActivity) {
        this.progressDialog = progressDialog;
        this.activity = backgroundRemovalActivity;
    }
}
