/*
 * After a card purchase, logs a "digi_card_purchase" analytics event with the selected card's
 * name. It then shows the loader view, toasts a confirmation and asks the fragment to reload the
 * user's cards. The event is skipped when no card is selected, the card has no name, or the
 * fragment has no context. The steps after the event run in every case.
 */
package app.evritia.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevMyCard;
import com.google.firebase.analytics.FirebaseAnalytics;

// Runs after a card purchase completes
public final class PurchaseCompleteRunnable implements Runnable {
    public final NeevEvriTiaFragment get_context;

    public PurchaseCompleteRunnable(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void run() {
        NeevMyCard neevMyCard = this.get_context.selectedCard;
        if (neevMyCard != null) {
            String name = neevMyCard.getName();
            if (name != null) {
                Context context = this.get_context.getContext();
                FirebaseAnalytics analytics;
                // A detached fragment has no context, so analytics stays null and only the logging
                // step is skipped.
                if (context == null) {
                    analytics = null;
                } else {
                    analytics = FirebaseAnalytics.getInstance(context);
                }
                Bundle bundle = new Bundle();
                bundle.putString("digi_card_name", name);
                if (analytics != null) {
                    analytics.logEvent("digi_card_purchase", bundle);
                }
            }
        }
        ((RelativeLayout) this.get_context._$_findCachedViewById(R.id.loaderView)).setVisibility(View.VISIBLE);
        Toast.makeText(this.get_context.getContext(), "Card Purchase Done", Toast.LENGTH_SHORT).show();
        // The reload starts only after the loader is made visible and the toast is queued.
        this.get_context.fetchMyCards();
    }
}
