/*
 * Close handler for the remove-background preview dialog: it tells the dialog's listener, if one
 * is set, that the preview was closed.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogCallbackClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog removeBgPreviewDialog2;

    public DialogCallbackClickListener(RemoveBgPreviewDialog removeBgPreviewDialog2) {
        this.removeBgPreviewDialog2 = removeBgPreviewDialog2;
    }

    @Override
    public final void onClick(View view) {
        RemoveBgPreviewDialog.RemoveBgPreviewListener removeBgPreviewListener = this.removeBgPreviewDialog2.listener;
        if (removeBgPreviewListener != null) {
            removeBgPreviewListener.onClose();
        }
        // Runs whether or not a listener is set, always after onClose.
        this.removeBgPreviewDialog2.dismiss();
    }
}
