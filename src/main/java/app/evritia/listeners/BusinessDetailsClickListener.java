/*
 * Click handler for the business details screen: each click calls the activity's addProductView
 * with null, so the new product view's contents are left to that method.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class BusinessDetailsClickListener implements View.OnClickListener {
   public final EvriTiaBusinessDetailsActivity activity;

   public BusinessDetailsClickListener(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.addProductView(null);
   }
}
