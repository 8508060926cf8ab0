/*
 * Click handler that sets the activity's extraText to "paytm" and launches the QR scanner.
 * UpiQrResultListener reads extraText to decide which input a scanned code fills.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class PaytmSelectListener implements View.OnClickListener {
   public final EvriTiaBusinessDetailsActivity activity;

   public PaytmSelectListener(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.extraText = "paytm";
      activity.qrScanLauncher.launch(null, null);
   }
}
