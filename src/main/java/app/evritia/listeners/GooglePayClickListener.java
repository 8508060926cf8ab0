package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class GooglePayClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public GooglePayClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // The shared scanner has no other way to know the button, so "googlePay" must be stored
        // before the launch.
        activity.extraText = "googlePay";
        activity.qrScanLauncher.launch(null, null);
    }
}
