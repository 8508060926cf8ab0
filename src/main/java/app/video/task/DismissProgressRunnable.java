/*
 * Unwinds the UI after a failed download. It hides the loader view, dismisses the progress dialog,
 * notifies the share callback through onError, and shows a long toast, in that order. It must run
 * on a thread that may touch views, because every step changes the UI.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissProgressRunnable implements Runnable {
    public final View loaderView;
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;
    public final Activity activity;


    @Override
    public final void run() {
        View loaderView = this.loaderView;
        DialogFragment dialog = this.progressDialog;
        OutputFileGenerator.ShareProgressCallback callback = this.callback;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Intrinsics.checkNotNullParameter(dialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // GONE, so the loader also stops taking layout space.
        loaderView.setVisibility(View.GONE);
        // Unlike the guarded dismiss in the cleanup tasks, this call has no state check, so the
        // dialog must still be attached when run executes.
        dialog.dismiss();
        callback.onError();
        Toast.makeText(activity, "Fail to download the video", Toast.LENGTH_LONG).show();
    }

    public DismissProgressRunnable(View loaderView, ProgressDialog2 progressDialog, OutputFileGenerator.ShareProgressCallback callback, Activity activity) {
        this.loaderView = loaderView;
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.activity = activity;
    }
}
