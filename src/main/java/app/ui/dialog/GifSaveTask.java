package app.ui.dialog;

import u.v.c.k_2;

/**
 * Reports an already saved GIF path to the listener with type "gif", then closes the dialog.
 */
public final class GifSaveTask implements Runnable {
    public final ImageResultDialog dialog;
    public final String path;

    public GifSaveTask(ImageResultDialog imageResultDialog, String str) {
        this.dialog = imageResultDialog;
        this.path = str;
    }

    @Override
    public final void run() {
        ImageResultDialog imageResultDialog = this.dialog;
        String str = this.path;
        ImageResultDialog.StickerListener stickerListener = imageResultDialog.listener;
        if (stickerListener != null) {
            k_2.e(str, "path");
            stickerListener.onStickerFailed(str, "gif");
        }
        // Dismisses even with no listener set.
        imageResultDialog.dismiss();
    }
}
