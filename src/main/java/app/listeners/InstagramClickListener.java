/*
 * Logs a social-media click event to analytics and then opens a fixed profile address through the
 * dashboard's openUrl helper.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class InstagramClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public InstagramClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("adbanao_social_media", "Instagram");
        // A null analytics instance skips only the event, and the page still opens.
        if (analytics != null) {
            analytics.logEvent("adbanao_social_media_click", bundle);
        }
        activity.openUrl("https://www.instagram.com/sampleapp");
    }
}
