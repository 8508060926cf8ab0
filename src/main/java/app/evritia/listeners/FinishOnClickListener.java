/*
 * Click handler that closes the details screen by finishing its activity, which returns the user
 * to the screen beneath it in the back stack.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;

public final class FinishOnClickListener implements View.OnClickListener {
   public final EvriTiaDetailsActivity activity;

   public FinishOnClickListener(EvriTiaDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.finish();
   }
}
