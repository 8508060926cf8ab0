/*
 * Click handler for the preview action on the details screen. It logs a "digi_card_preview_view"
 * analytics event carrying the template name, when one exists, then opens the template's demoUrl
 * with an ACTION_VIEW intent.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.evritia.model.EvriTiaTemplate;
import app.util2.AppUtils;

public final class PreviewEvriTiaClickListener implements View.OnClickListener {
   public final EvriTiaTemplate evriTia;
   public final EvriTiaDetailsActivity activity;

   public PreviewEvriTiaClickListener(EvriTiaTemplate evriTia, EvriTiaDetailsActivity activity) {
      this.evriTia = evriTia;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String name = evriTia.name;
      if (name != null) {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
         Bundle bundle = AppUtils.newBundleOne("digi_card_name", name);
         if (analytics != null) {
            analytics.logEvent("digi_card_preview_view", bundle);
         }
      }
      // The preview opens whether or not the analytics event was logged.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(evriTia.demoUrl)));
   }
}
