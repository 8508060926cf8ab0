/*
 * Positive-button handler for the enhance-image dialog: it calls onPositiveClick on the dialog's
 * listener when one is set, then dismisses the dialog either way.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final EnhanceImageDialog enhanceImageDialog;

    public DialogConfirmClickListener(EnhanceImageDialog enhanceImageDialog) {
        this.enhanceImageDialog = enhanceImageDialog;
    }

    @Override
    public final void onClick(View view) {
        CommonDialog.CommonDialogListener commonDialogListener = this.enhanceImageDialog.listener;
        if (commonDialogListener != null) {
            commonDialogListener.onPositiveClick();
        }
        this.enhanceImageDialog.dismiss();
    }
}
