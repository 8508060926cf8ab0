/*
 * Negative-button handler for the enhance-image dialog: it calls onNegativeClick on the dialog's
 * listener when one is set, then dismisses the dialog either way.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final EnhanceImageDialog enhanceImageDialog;

    public DialogCancelClickListener(EnhanceImageDialog enhanceImageDialog) {
        this.enhanceImageDialog = enhanceImageDialog;
    }

    @Override
    public final void onClick(View view) {
        CommonDialog.CommonDialogListener commonDialogListener = this.enhanceImageDialog.listener;
        if (commonDialogListener != null) {
            commonDialogListener.onNegativeClick();
        }
        this.enhanceImageDialog.dismiss();
    }
}
