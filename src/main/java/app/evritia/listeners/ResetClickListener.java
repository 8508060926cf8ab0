/*
 * When clicked, calls addYoutubeView on the business-details activity with a null argument; what
 * that null produces is decided inside addYoutubeView.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public ResetClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        // Throws if no activity was stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.addYoutubeView(null);
    }
}
