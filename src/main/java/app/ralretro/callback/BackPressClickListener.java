/*
 * Click handler that sends a tap to the details activity's onBackPressed, so the tap takes the
 * same route as the system back button.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public BackPressClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // Goes through onBackPressed rather than finish, so any back handling the activity defines
        // runs on a tap too.
        activity.onBackPressed();
    }
}
