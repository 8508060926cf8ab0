package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import u.v.c.k_2;

/**
 * Confirm button handler: the listener is told first, then the dialog closes.
 */
public final class DialogCloseClickListener2 implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;

    public DialogCloseClickListener2(ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialogFragment confirmDialogFragment = this.fragment;
        k_2.f(confirmDialogFragment, "this$0");
        ConfirmDialogFragment.ConfirmListener listener = confirmDialogFragment.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // getDialog() is null when the fragment is not showing as a dialog; then only the listener
        // runs.
        Dialog dialog = confirmDialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
