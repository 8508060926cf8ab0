/*
 * Runnable that reports a failed image download in ProductInfoEnterActivity: it closes the given
 * progress dialog and shows a long toast.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureTask implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final ProductInfoEnterActivity activity;

    public DownloadFailureTask(ProgressDialog2 progressDialog, ProductInfoEnterActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both captured references are checked first, so a null one throws before anything on
        // screen changes.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressDialog.dismiss();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
