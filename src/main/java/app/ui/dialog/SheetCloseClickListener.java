/*
 * Click handler that dismisses the QR code dialog it holds and ignores the clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class SheetCloseClickListener implements View.OnClickListener {
    public final QrCodeDialog qrCodeDialog;

    public SheetCloseClickListener(QrCodeDialog qrCodeDialog) {
        this.qrCodeDialog = qrCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.qrCodeDialog.dismiss();
    }
}
