/*
 * Records a purchase on the business details screen and starts the network step. It logs a
 * "digi_card_purchase" event with the template name when both template and name are present. It
 * then shows the loader view and schedules BusinessDetailsNetworkRunnable to run 3000 ms later.
 */
package app.evritia.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.evritia.model.EvriTiaTemplate;
import app.util2.AppUtils;

public final class PurchaseAnalyticsRunnable implements Runnable {
   public final EvriTiaBusinessDetailsActivity activity;

   public PurchaseAnalyticsRunnable(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      EvriTiaTemplate evriTia = activity.evriTia;
      if (evriTia != null) {
         String name = evriTia.name;
         if (name != null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = AppUtils.newBundleOne("digi_card_name", name);
            if (analytics != null) {
               analytics.logEvent("digi_card_purchase", bundle);
            }
         }
      }
      // Shows the loader, then uploads the details after a short delay.
      activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.VISIBLE);
      // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
      // one, such as the main thread; the delayed runnable then runs on that same thread.
      new Handler().postDelayed(new BusinessDetailsNetworkRunnable(activity), 3000L);
   }
}
