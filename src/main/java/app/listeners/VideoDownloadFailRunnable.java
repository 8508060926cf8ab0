/*
 * Failure handler for the editor after a video download fails: it hides the loader overlay,
 * dismisses the progress dialog, resets the editor's video state and shows a long toast. Every
 * step touches the UI, so it has to run on the main thread.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDownloadFailRunnable implements Runnable {
    public final EditActivity activity;
    public final ProgressDialog2 progressDialog;

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // If either the activity or the dialog is null, the run throws before any UI is changed.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        ((RelativeLayout) activity.findViewById(R.id.loaderView)).setVisibility(View.GONE);
        progressDialog.dismiss();
        activity.resetVideoState();
        Toast.makeText(activity, "Fail to download the video", Toast.LENGTH_LONG).show();
    }

    public VideoDownloadFailRunnable(EditActivity editActivity, ProgressDialog2 progressDialog) {
        this.activity = editActivity;
        this.progressDialog = progressDialog;
    }
}
