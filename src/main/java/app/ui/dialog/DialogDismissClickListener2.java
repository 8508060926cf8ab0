/*
 * Handles the close button of the background-removal preview dialog. It calls onClose on the
 * dialog's listener when one is set, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final RemoveBgPreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        RemoveBgPreviewDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        RemoveBgPreviewDialog.RemoveBgPreviewListener listener = dialog.listener;
        if (listener != null) {
            listener.onClose();
        }
        // This is unconditional, so the dialog closes even without a listener.
        dialog.dismiss();
    }

    public DialogDismissClickListener2(RemoveBgPreviewDialog dialog) {
        this.dialog = dialog;
    }
}
