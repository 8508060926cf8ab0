/*
 * Click handler on a CommonDialog that passes the click to the listener's onNegativeClick and then
 * dismisses the underlying Dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ColorDialogDismissListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public ColorDialogDismissListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    /**
     * Each step is guarded. Without a listener only the dismiss happens, and when getDialog()
     * returns null nothing is dismissed, so neither missing field causes a throw here.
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
