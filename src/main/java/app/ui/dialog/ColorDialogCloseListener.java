/*
 * Click handler that reports a negative choice from a CommonDialog to its listener and then closes
 * the dialog's window.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ColorDialogCloseListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public ColorDialogCloseListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    /**
     * onNegativeClick runs before the dismiss, so the listener is called while the dialog is still
     * showing. A null listener or a null getDialog() result is skipped rather than thrown on.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonDialog commonDialog = this.dialog;
        Intrinsics.checkNotNullParameter(commonDialog, "this$0");
        CommonDialog.CommonDialogListener commonDialogListener = commonDialog.listener;
        if (commonDialogListener != null) {
            commonDialogListener.onNegativeClick();
        }
        Dialog dialog = commonDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
