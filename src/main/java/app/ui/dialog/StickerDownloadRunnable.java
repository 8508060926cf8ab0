/*
 * Runnable for a finished sticker download in a StickerBottomDialog. It ends the progress dialog,
 * passes the downloaded file's local path with the sticker's URL, id and category to the
 * StickerListener, and closes the sticker dialog.
 */
package app.ui.dialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadRunnable implements Runnable {
    public final String imageUrl;
    /**
     * The downloaded file; it is checked for null only when a listener is set.
     */
    public final File file;
    public final ProgressDialog2 progressDialog;
    public final String stickerCategory;
    public final String stickerId;
    public final StickerBottomDialog dialog;

    public StickerDownloadRunnable(ProgressDialog2 progressDialog2, StickerBottomDialog stickerBottomDialog, File file, String imageUrl, String stickerId, String stickerCategory) {
        this.progressDialog = progressDialog2;
        this.dialog = stickerBottomDialog;
        this.file = file;
        this.imageUrl = imageUrl;
        this.stickerId = stickerId;
        this.stickerCategory = stickerCategory;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialog2 progressDialog2 = this.progressDialog;
        StickerBottomDialog stickerBottomDialog = this.dialog;
        File file = this.file;
        String imageUrl = this.imageUrl;
        String stickerId = this.stickerId;
        String stickerCategory = this.stickerCategory;
        Intrinsics.checkNotNullParameter(progressDialog2, "$progressDialog");
        Intrinsics.checkNotNullParameter(stickerBottomDialog, "this$0");
        Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");
        Intrinsics.checkNotNullParameter(stickerId, "$stickerId");
        Intrinsics.checkNotNullParameter(stickerCategory, "$stickerCategory");
        progressDialog2.finishProgress();
        StickerBottomDialog.StickerListener stickerListener = stickerBottomDialog.listener;
        if (stickerListener != null) {
            // With a listener set, a null file throws NullPointerException here, before
            // onStickerChosen and before the dismiss, so the dialog stays open.
            Intrinsics.checkNotNull(file);
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file!!.path");
            stickerListener.onStickerChosen(path, imageUrl, stickerId, stickerCategory);
        }
        // Dismissal happens with or without a listener, so with none set the downloaded path is
        // not passed anywhere.
        stickerBottomDialog.dismiss();
    }
}
