/*
 * Positive-button handler for a CommonDialog: it notifies the dialog's listener, if one is set,
 * and then closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CommonDialogConfirmClickListener implements View.OnClickListener {
    public final CommonDialog fragment;

    public CommonDialogConfirmClickListener(CommonDialog confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        CommonDialog confirmDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
        CommonDialog.CommonDialogListener listener = confirmDialogFragment.listener;
        if (listener != null) {
            // The listener runs before dismissal, while the dialog is still shown.
            listener.onPositiveClick();
        }
        // getDialog can return null when the fragment has no dialog, so the check avoids
        // dismissing a missing dialog.
        Dialog dialog = confirmDialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
