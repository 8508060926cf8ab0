package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import m.s.a.l_2;
import u.v.c.k_2;

/**
 * Failure handler for a video download. It hides the loader, closes the progress dialog, tells the
 * callback, then shows a toast. The activity is used only as the toast context and is not checked
 * here.
 */
public final class DismissProgressRunnable implements Runnable {
    public final View loaderView;
    public final ProgressDialog2 progressDialog;
    public final VideoProcessor.ProcessCallback callback;
    public final Activity activity;


    @Override
    public final void run() {
        View loaderView = this.loaderView;
        l_2 dialog = this.progressDialog;
        VideoProcessor.ProcessCallback callback = this.callback;
        Activity activity = this.activity;
        k_2.f(loaderView, "$loaderView");
        k_2.f(dialog, "$progressDialog");
        k_2.f(callback, "$callback");
        // The value 8 is View.GONE, so the loader also stops taking layout space.
        loaderView.setVisibility(8);
        dialog.dismiss();
        // onError runs after the dialog is dismissed, so the callback never sees the dialog still
        // open.
        callback.onError();
        Toast.makeText(activity, "Fail to download the video", Toast.LENGTH_LONG).show();
    }

    public DismissProgressRunnable(View loaderView, ProgressDialog2 progressDialog, VideoProcessor.ProcessCallback callback, Activity activity) {
        this.loaderView = loaderView;
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.activity = activity;
    }
}
