/*
 * Runnable that shows the purchase cancelled dialog over the redesigned pro activity, passing a
 * fixed message to the dialog through its fragment arguments bundle.
 */
package app.pro.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;

import app.ui.gst.PurchaseCancelledDialog;

public final class CancelledPurchaseDialogRunnable implements Runnable {
    public final Redesign1ProActivity activity;

    public CancelledPurchaseDialogRunnable(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PurchaseCancelledDialog dialog = new PurchaseCancelledDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "Interested to GoPremium");
        dialog.setArguments(bundle);
        // The tag names this dialog inside the activity's support fragment manager, so it can be
        // found again by that tag.
        dialog.show(activity.getSupportFragmentManager(), "ProPurchaseCancelledDialog");
    }
}
