/*
 * Forwards a view click to the positive callback of the listener that the ChangeIndustryDialog
 * holds. When that dialog has no listener set, the click does nothing.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.CommonDialog;

public final class BackgroundRemovalCompleteListener implements View.OnClickListener {
    public final ChangeIndustryDialog owner;

    public BackgroundRemovalCompleteListener(ChangeIndustryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CommonDialog.CommonDialogListener listener = owner.getIndustryListener();
        if (listener != null) {
            listener.onPositiveClick();
        }

    }
}
