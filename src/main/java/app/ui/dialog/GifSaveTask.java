package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports an already saved GIF path to the listener with type "gif", then closes the dialog.
 */
public final class GifSaveTask implements Runnable {
    public final StickerBottomDialog dialog;
    public final String path;

    public GifSaveTask(StickerBottomDialog imageResultDialog, String str) {
        this.dialog = imageResultDialog;
        this.path = str;
    }

    @Override
    public final void run() {
        StickerBottomDialog imageResultDialog = this.dialog;
        String str = this.path;
        StickerBottomDialog.StickerListener stickerListener = imageResultDialog.listener;
        if (stickerListener != null) {
            Intrinsics.checkNotNullExpressionValue(str, "path");
            stickerListener.onStickerFailed(str, "gif");
        }
        // Dismisses even with no listener set.
        imageResultDialog.dismiss();
    }
}
