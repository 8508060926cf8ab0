/*
 * Passes a click on to the dialog's industry listener as a positive click. When no listener is
 * set, the click has no effect.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.CommonDialog;

public final class ClickActionListener implements android.view.View.OnClickListener {
    public final ChangeIndustryDialog dialog;

    public ClickActionListener(ChangeIndustryDialog dialog) {
        this.dialog = dialog;
    }

    @java.lang.Override
    public final void onClick(View view) {
        ChangeIndustryDialog dialog = this.dialog;
        CommonDialog.CommonDialogListener listener = dialog.getIndustryListener();
        if (listener != null) {
            listener.onPositiveClick();
        }
    }
}
