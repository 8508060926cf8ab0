/*
 * Handles the OK button of the purchase success dialog. It calls onOkClick on the listener that
 * getListener returns, if any, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final PurchaseSuccessDialog dialog;

    @Override
    public final void onClick(View view) {
        PurchaseSuccessDialog dialog = this.dialog;
        int defaultValue = PurchaseSuccessDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        PurchaseSuccessDialog.PurchaseSuccessListener listener = dialog.getListener();
        if (listener != null) {
            listener.onOkClick();
        }
        // This runs whether or not a listener was returned, so the dialog closes in both cases.
        dialog.dismiss();
    }

    public DialogCloseClickListener(PurchaseSuccessDialog dialog) {
        this.dialog = dialog;
    }
}
