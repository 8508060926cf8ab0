/*
 * Shows a non-cancelable progress dialog on a MerchandisePreviewActivity. It passes the title
 * "Processing image" in the dialog's argument bundle under "title" and adds the dialog to the
 * activity's fragment manager with the tag "progressDialog".
 */
package app.merchandise;

import android.os.Bundle;

import com.alvovan.adbanao.shop.MerchandisePreviewActivity;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final MerchandisePreviewActivity activity;

    public ProgressDialogRunnable(ProgressDialog2 dialog, MerchandisePreviewActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Fragment arguments are set before show() so the dialog has them when it is created.
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
