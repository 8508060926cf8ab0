/*
 * Click handler for the OK button of a FreeCreditDialog. It calls the dialog's OnOkListener, when
 * one is set, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final FreeCreditDialog dialog;

    public DialogDismissListener(FreeCreditDialog freeCreditDialog) {
        this.dialog = freeCreditDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FreeCreditDialog freeCreditDialog = this.dialog;
        int i = FreeCreditDialog.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(freeCreditDialog, "this$0");
        // The callback runs before dismiss(), so it is called while the dialog is still showing.
        // Without a callback the dialog simply closes.
        FreeCreditDialog.OnOkListener onOkListener = freeCreditDialog.callback;
        if (onOkListener != null) {
            onOkListener.onOk();
        }
        freeCreditDialog.dismiss();
    }
}
