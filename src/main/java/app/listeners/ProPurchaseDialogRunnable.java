/*
 * Deferred task that shows a purchase-cancelled dialog over the background removal screen, passing
 * a fixed message through the dialog's arguments bundle.
 */
package app.listeners;

import android.os.Bundle;

import app.ui.gst.PurchaseCancelledDialog;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

public final class ProPurchaseDialogRunnable implements Runnable {
    public final BackgroundRemovalActivity owner;

    @Override
    public final void run() {
        BackgroundRemovalActivity owner = this.owner;
        PurchaseCancelledDialog dialog = new PurchaseCancelledDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "Interested to purchase RemoveBG");
        dialog.setArguments(bundle);
        // Shown through the activity's support fragment manager under a fixed tag, so the manager
        // can find the dialog later by that tag.
        dialog.show(owner.getSupportFragmentManager(), "ProPurchaseCancelledDialog");
    }

    public ProPurchaseDialogRunnable(BackgroundRemovalActivity owner) {
        this.owner = owner;
    }
}
