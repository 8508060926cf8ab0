/*
 * Click handler that asks the details activity to add a product view, passing null as the only
 * argument.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class PaymentResetClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public PaymentResetClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // The tapped view is ignored; each tap calls the activity again, so repeated taps add
        // repeatedly.
        activity.addProductView(null);
    }
}
