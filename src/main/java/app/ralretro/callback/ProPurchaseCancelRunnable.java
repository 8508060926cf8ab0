/*
 * Runnable that, when run, shows a PurchaseCancelledDialog over the card activity. A fixed message
 * is passed under the "message" key, and the dialog is tagged "ProPurchaseCancelledDialog" in the
 * fragment manager.
 */
package app.ralretro.callback;

import android.os.Bundle;

import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;

import app.ui.gst.PurchaseCancelledDialog;

public final class ProPurchaseCancelRunnable implements Runnable {
    public final NeevMyCardActivity activity;

    public ProPurchaseCancelRunnable(NeevMyCardActivity neevMyCardActivity) {
        this.activity = neevMyCardActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NeevMyCardActivity activity = this.activity;
        // A new dialog is made on each run, so running this twice shows two dialogs.
        PurchaseCancelledDialog dialog = new PurchaseCancelledDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "Interested in VBizCard");
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "ProPurchaseCancelledDialog");
    }
}
