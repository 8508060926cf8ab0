/*
 * Records "phonePay" in the activity's pendingText and then launches the QR scanner.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class PhonePayClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public PhonePayClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is set before launch, so it is already in place when the scan result comes back.
        activity.pendingText = "phonePay";
        activity.qrScanLauncher.launch(null, null);
    }
}
