/*
 * On tap, stores "paytm" as the activity's pendingText and then launches the activity's QR scan
 * launcher with null input.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class PaytmClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public PaytmClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        // The value is stored before the launch, so it is already on the activity when the scan
        // screen starts.
        activity.pendingText = "paytm";
        activity.qrScanLauncher.launch(null, null);
    }
}
