/*
 * Runnable for a failed sticker download in a StickerBottomDialog. It ends the progress dialog and
 * shows an "Error downloading file" toast, leaving the sticker dialog open.
 */
package app.ui.dialog;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadErrorRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final StickerBottomDialog dialog;

    public StickerDownloadErrorRunnable(ProgressDialog2 progressDialog2, StickerBottomDialog stickerBottomDialog) {
        this.progressDialog = progressDialog2;
        this.dialog = stickerBottomDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialog2 progressDialog2 = this.progressDialog;
        StickerBottomDialog stickerBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(progressDialog2, "$progressDialog");
        Intrinsics.checkNotNullParameter(stickerBottomDialog, "this$0");
        // The progress ends before the message appears. No StickerListener method is called on
        // this path.
        progressDialog2.finishProgress();
        Toast.makeText(stickerBottomDialog.getContext(), "Error downloading file", Toast.LENGTH_LONG).show();
    }
}
