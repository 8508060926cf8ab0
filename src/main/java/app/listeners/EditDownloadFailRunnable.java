package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

/**
 * Reports a failed video download with a long toast. The progress dialog is checked for null here
 * and dismissed.
 */
public final class EditDownloadFailRunnable implements Runnable {

    public final ProgressDialog2 $progressDialog;
    public final EditActivity this$0;

    public EditDownloadFailRunnable(ProgressDialog2 progressDialog2, EditActivity editActivity) {
        this.$progressDialog = progressDialog2;
        this.this$0 = editActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.$progressDialog, "$progressDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        this.$progressDialog.dismiss();
        EditActivity editActivity = this.this$0;
        android.widget.Toast.makeText(editActivity, "Fail to download the video", android.widget.Toast.LENGTH_LONG).show();
    }
}
