/*
 * Runnable that shows a PurchaseCancelledDialog over the details activity, passing a fixed
 * "message" string through the fragment's arguments bundle.
 */
package app.ralretro.callback;

import android.os.Bundle;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import app.ui.gst.PurchaseCancelledDialog;

public final class ProPurchaseCancelListener implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;

    public ProPurchaseCancelListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        PurchaseCancelledDialog dialog = new PurchaseCancelledDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", "Interested in VBizCard");
        // Arguments go in a Bundle so the fragment keeps them when the system recreates it, which
        // constructor parameters would not survive.
        dialog.setArguments(bundle);
        // show commits a fragment transaction, which fails once the activity has saved its state;
        // the tag lets the fragment manager find this dialog later.
        dialog.show(activity.getSupportFragmentManager(), "ProPurchaseCancelledDialog");
    }
}
