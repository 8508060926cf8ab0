/*
 * Records the chosen payment option as "amazonPay" on the business-details activity, then starts
 * that activity's QR scan launcher.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class AmazonPayClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public AmazonPayClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Stored before the scan starts, so the activity already holds the chosen option while the
        // scan runs.
        activity.extraText = "amazonPay";
        // Both the launcher input and the launch options are null.
        activity.qrScanLauncher.launch(null, null);
    }
}
