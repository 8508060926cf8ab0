/*
 * Finishes a slideshow processing step. It closes the progress dialog, then shows the preview if
 * the shared success flag is set, or a long "Something went wrong" toast if it is not.
 */
package app.ui;

import app.ui.dialog.ProgressDialog2;

public final class DismissDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    /**
     * A mutable holder shared with the code that creates this runnable; its value is read only
     * when run executes, not at construction.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef success;
    public final CreateImageSlideShowFragment fragment;

    public DismissDialogRunnable(ProgressDialog2 progressDialog, kotlin.jvm.internal.Ref.BooleanRef success, CreateImageSlideShowFragment fragment) {
        this.progressDialog = progressDialog;
        this.success = success;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        kotlin.jvm.internal.Ref.BooleanRef success = this.success;
        CreateImageSlideShowFragment fragment = this.fragment;
        progressDialog.dismiss();
        if (success.element) {
            fragment.showPreview();
        } else {
            android.widget.Toast.makeText(fragment.getContext(), "Something went wrong", android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
