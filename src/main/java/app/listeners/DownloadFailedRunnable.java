package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.DashboardActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a failed image download. It dismisses the progress dialog before showing the toast, and
 * it must run on the main thread.
 */
public final class DownloadFailedRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DashboardActivity activity;

    @Override
    public final void run() {
        ProgressDialog2 loadingDialog = this.progressDialog;
        DashboardActivity dashboardActivity = activity;
        Intrinsics.checkNotNullParameter(loadingDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        loadingDialog.dismiss();
        // A long toast, so the message stays up longer.
        Toast.makeText(dashboardActivity, "Fail to download image", Toast.LENGTH_LONG).show();
    }

    public DownloadFailedRunnable(ProgressDialog2 loadingDialog, DashboardActivity dashboardActivity2) {
        this.progressDialog = loadingDialog;
        this.activity = dashboardActivity2;
    }
}
