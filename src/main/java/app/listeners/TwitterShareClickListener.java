/*
 * Click handler that logs a social media click to Firebase Analytics with the network name, then
 * opens the Twitter page through the dashboard.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the social media click and opens the Twitter page via DashboardActivity.openUrl
 */
public final class TwitterShareClickListener implements View.OnClickListener {
    public final DashboardActivity owner;

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner);
        Bundle bundle = new Bundle();
        bundle.putString("adbanao_social_media", "Twitter");
        // The null check only skips logging; the page opens either way.
        if (analytics != null) {
            analytics.logEvent("adbanao_social_media_click", bundle);
        }
        owner.openUrl("https://twitter.com/example_app");
    }

    public TwitterShareClickListener(DashboardActivity owner) {
        this.owner = owner;
    }
}
