/*
 * Completes a texture download in the gradient picker. It finishes the progress dialog, passes the
 * downloaded file and its source URL to the picker's listener through onTextureSelected, and then
 * closes the picker.
 */
package app.ui.dialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final GradientPickerFragment fragment;
    public final File file;
    public final String imageUrl;

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        GradientPickerFragment fragment = this.fragment;
        File file = this.file;
        String imageUrl = this.imageUrl;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");
        progressDialog.finishProgress();
        GradientPickerFragment.ColorPickerListener listener = fragment.listener;
        if (listener != null) {
            // checkNotNull(file) throws only when a listener is set. With no listener, a null file
            // goes unnoticed and the picker is still dismissed.
            Intrinsics.checkNotNull(file);
            listener.onTextureSelected(file, imageUrl);
        }
        // Dismissal follows the listener call, so the picker closes after the texture is handed
        // over.
        fragment.dismiss();
    }

    public ImageDownloadRunnable(ProgressDialog2 progressDialog, GradientPickerFragment fragment, File file, String imageUrl) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
        this.file = file;
        this.imageUrl = imageUrl;
    }
}
