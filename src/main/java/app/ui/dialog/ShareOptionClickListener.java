/*
 * Forwards a purchase choice from the low-credit dialog to its listener when one is set, then
 * always dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final LowCreditDialog dialog;

    public ShareOptionClickListener(LowCreditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPurchaseClicked();
        }
        dialog.dismiss();
    }
}
