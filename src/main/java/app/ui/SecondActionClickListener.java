/*
 * Forwards a view click to the negative callback of the ChangeIndustryDialog's listener and does
 * nothing when no listener is set; BackgroundRemovalCompleteListener is the positive counterpart.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.CommonDialog;

public final class SecondActionClickListener implements View.OnClickListener {
    public final ChangeIndustryDialog owner;

    public SecondActionClickListener(ChangeIndustryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CommonDialog.CommonDialogListener listener = owner.getIndustryListener();
        if (listener != null) {
            listener.onNegativeClick();
        }

    }
}
