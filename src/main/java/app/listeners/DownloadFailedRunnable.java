/*
 * Reports a failed image download on the dashboard. It dismisses the loading dialog first and then
 * shows a long toast, so the message is not covered by the dialog.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.DashboardActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailedRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DashboardActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressDialog.dismiss();
        Toast.makeText(activity, "Fail to download image", Toast.LENGTH_LONG).show();
    }

    public DownloadFailedRunnable(ProgressDialog2 loadingDialog, DashboardActivity activity) {
        this.progressDialog = loadingDialog;
        this.activity = activity;
    }
}
