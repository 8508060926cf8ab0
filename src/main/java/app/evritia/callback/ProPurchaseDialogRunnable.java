/*
 * When run, shows a PurchaseCancelledDialog in the fragment's child fragment manager, with a fixed
 * enquiry message in its arguments bundle.
 */
package app.evritia.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import app.ui.gst.PurchaseCancelledDialog;

/** Opens the purchase dialog with the VBizCard enquiry message. */
public final class ProPurchaseDialogRunnable implements Runnable {
    public final NeevEvriTiaFragment fragment;

    public ProPurchaseDialogRunnable(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        PurchaseCancelledDialog dialog = new PurchaseCancelledDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "Interested in VBizCard");
        dialog.setArguments(bundle);
        // getChildFragmentManager throws IllegalStateException if the fragment is not attached to
        // a host, and nothing here catches it, so run this only while the fragment is attached.
        dialog.show(fragment.getChildFragmentManager(), "ProPurchaseCancelledDialog");
    }
}
