package app.ui.dialog;

import java.io.File;

import u.v.c.k_2;

/**
 * Finishes the download progress, hands the file and its URL to the listener, and closes the
 * colour dialog.
 */
public final class ImageDownloadRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final ColorSelectDialog fragment;
    public final File file;
    public final String imageUrl;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        ColorSelectDialog fragment = this.fragment;
        File file = this.file;
        String imageUrl = this.imageUrl;
        k_2.f(progressDialog, "$progressDialog");
        k_2.f(fragment, "this$0");
        k_2.f(imageUrl, "$imageUrl");
        // Progress ends before the listener runs.
        progressDialog.finishProgress();
        ColorSelectDialog.ColorSelectListener listener = fragment.listener;
        if (listener != null) {
            // file must be non-null whenever a listener is set.
            k_2.c(file);
            listener.onTextureSelected(file, imageUrl);
        }
        // Dismisses even when no listener is set.
        fragment.dismiss();
    }

    public ImageDownloadRunnable(ProgressDialog2 progressDialog, ColorSelectDialog fragment, File file, String imageUrl) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
        this.file = file;
        this.imageUrl = imageUrl;
    }
}
