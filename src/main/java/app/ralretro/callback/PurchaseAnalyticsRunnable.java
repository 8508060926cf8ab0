/*
 * Logs a digi_card_purchase analytics event carrying the current template's name, then schedules
 * LoadDetailsRunnable on the same activity 100 ms later.
 */
package app.ralretro.callback;

import android.os.Bundle;
import android.os.Handler;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PurchaseAnalyticsRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;

    public PurchaseAnalyticsRunnable(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NeevEvriTia evriTia = activity.evriTiaTemplate;
        // With no template or no name the event is skipped, but the delayed reload below still
        // runs.
        if (evriTia != null) {
            String name = evriTia.getName();
            if (name != null) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("digi_card_name", name);
                if (analytics != null) {
                    analytics.logEvent("digi_card_purchase", bundle);
                }
            }
        }
        // new Handler() binds to the calling thread's looper, so this runnable must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new LoadDetailsRunnable(activity), 100L);
    }
}
