/*
 * Click handler that tags the details activity's pending action as "bharatPay" and then starts its
 * QR scan launcher; the tapped view is not used.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class BharatPayClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public BharatPayClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // Set before the launch, so the field already holds this tag by the time the launcher's
        // result can come back.
        activity.pendingText = "bharatPay";
        activity.qrScanLauncher.launch(null, null);
    }
}
