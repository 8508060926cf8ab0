/*
 * Runnable that reports the given path to a StickerBottomDialog's listener tagged "gif" and then
 * dismisses the dialog. Unlike BitmapSaveTask, it writes no file itself.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class GifSaveTask implements Runnable {
    public final StickerBottomDialog dialog;
    public final String path;

    public GifSaveTask(StickerBottomDialog imageResultDialog, String path) {
        this.dialog = imageResultDialog;
        this.path = path;
    }

    @Override
    public final void run() {
        StickerBottomDialog imageResultDialog = this.dialog;
        String path = this.path;
        StickerBottomDialog.StickerListener stickerListener = imageResultDialog.listener;
        if (stickerListener != null) {
            // This throws for a null path, but only when a listener is set. Without one, the
            // dialog simply closes.
            Intrinsics.checkNotNullExpressionValue(path, "path");
            stickerListener.onStickerFailed(path, "gif");
        }
        imageResultDialog.dismiss();
    }
}
