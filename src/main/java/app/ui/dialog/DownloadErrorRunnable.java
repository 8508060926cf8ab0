/*
 * Reports a failed download in the gradient picker. It finishes the progress dialog and shows a
 * long toast saying the file could not be downloaded. Unlike ImageDownloadRunnable, it leaves the
 * picker fragment open.
 */
package app.ui.dialog;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadErrorRunnable implements Runnable {
    /**
     * The progress dialog shown during the download. It is finished here before the error toast
     * appears.
     */
    public final ProgressDialog2 progressDialog;
    public final GradientPickerFragment fragment;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        progressDialog.finishProgress();
        Toast.makeText(fragment.getContext(), "Error downloading file", Toast.LENGTH_LONG).show();
    }

    public DownloadErrorRunnable(ProgressDialog2 progressDialog, GradientPickerFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }
}
