/*
 * Click handler for the confirm button of a RemoveBgPreviewDialog. It calls the dialog's listener
 * to confirm, if a listener is set, and then closes the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDismissListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog dialog;

    public ActionDismissListener(RemoveBgPreviewDialog removeBgPreviewDialog) {
        this.dialog = removeBgPreviewDialog;
    }

    /**
     * The listener is read at click time, so one assigned after this handler was built still
     * receives onConfirm. The dismiss runs even when no listener is set.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveBgPreviewDialog removeBgPreviewDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeBgPreviewDialog, "this$0");
        RemoveBgPreviewDialog.RemoveBgPreviewListener removeBgPreviewListener = removeBgPreviewDialog.listener;
        if (removeBgPreviewListener != null) {
            removeBgPreviewListener.onConfirm();
        }
        removeBgPreviewDialog.dismiss();
    }
}
