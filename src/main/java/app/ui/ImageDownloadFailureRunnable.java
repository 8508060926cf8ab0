/*
 * Runnable run after an image download fails on the upload screen: it dismisses the progress
 * dialog, then shows a long toast reporting the failure.
 */
package app.ui;

import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadFailureRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final UploadPoliticsBrandFragment uploadBrandFragment;

    public ImageDownloadFailureRunnable(ProgressDialog2 progressDialog, UploadPoliticsBrandFragment uploadBrandFragment) {
        this.progressDialog = progressDialog;
        this.uploadBrandFragment = uploadBrandFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        UploadPoliticsBrandFragment uploadBrandFragment = this.uploadBrandFragment;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(uploadBrandFragment, "this$0");
        // The dismiss comes first, so the dialog is already closed even when the requireContext()
        // call below throws.
        progressDialog.dismiss();
        // requireContext() throws if the fragment has detached.
        Toast.makeText(uploadBrandFragment.requireContext(), "Fail to download image", Toast.LENGTH_LONG).show();
    }
}
