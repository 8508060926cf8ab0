/*
 * Click handler that starts image picking on the details activity through pickImages; the tapped
 * view is ignored.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class DetailsRefreshClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public DetailsRefreshClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // Any result handling lies with the activity, since this listener keeps no state beyond
        // the activity reference.
        activity.pickImages();
    }
}
