package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

/**
 * Reports a failed video download with a long toast. The progress dialog is checked for null here
 * and dismissed.
 */
public final class EditDownloadFailRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public EditDownloadFailRunnable(ProgressDialog2 progressDialog2, EditActivity editActivity) {
        this.progressDialog = progressDialog2;
        this.activity = editActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.progressDialog, "$progressDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.progressDialog.dismiss();
        android.widget.Toast.makeText(activity, "Fail to download the video", android.widget.Toast.LENGTH_LONG).show();
    }
}
