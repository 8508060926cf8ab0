/*
 * Handles a negative-side button of the common dialog fragment. On click it sends onNegativeClick
 * to the fragment's callback when one is set, then dismisses the dialog when present. Because the
 * callback fires before dismissal, its code runs with the dialog still on screen. An absent
 * callback or dialog is skipped.
 */
package app.sticker.async;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryDialogButtonClickListener implements View.OnClickListener {

    public final CommonDialogFragment fragment;

    public SecondaryDialogButtonClickListener(CommonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        CommonDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CommonDialog.CommonDialogListener commonDialogListener = fragment.getCallback();
        if (commonDialogListener != null) {
            commonDialogListener.onNegativeClick();
        }
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
