/*
 * Handles the secondary action of the background-removal preview dialog. It calls onUseOriginal on
 * the dialog's listener when one is set, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSecondaryClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        RemoveBgPreviewDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // DialogDismissClickListener2 sends onClose to this same listener field. This handler only
        // ever sends onUseOriginal.
        RemoveBgPreviewDialog.RemoveBgPreviewListener listener = dialog.listener;
        if (listener != null) {
            listener.onUseOriginal();
        }
        dialog.dismiss();
    }

    public DialogSecondaryClickListener(RemoveBgPreviewDialog dialog) {
        this.dialog = dialog;
    }
}
