/*
 * Click handler on the list screen that opens the screen listing all cards. It passes the
 * activity's current sub-industry id under the "industry_id" extra and 0 under "is_multipage",
 * marking the request as not multipage.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;

public final class OpenAllDigiCardsListener implements View.OnClickListener {
   public final RedesignEvriTiaListActivity activity;

   public OpenAllDigiCardsListener(RedesignEvriTiaListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(activity, AllEvriTiaActivity.class);
      intent.putExtra("industry_id", activity.getSubIndustryId());
      intent.putExtra("is_multipage", 0);
      activity.startActivity(intent);
   }
}
