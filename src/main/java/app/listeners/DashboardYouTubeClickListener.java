/*
 * Click handler that records a social-media click in Firebase Analytics, labelled with the
 * platform name YouTube, and then opens a fixed YouTube channel page through the dashboard's
 * openUrl.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardYouTubeClickListener implements android.view.View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardYouTubeClickListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        final DashboardActivity activity = this.activity;
        final String socialMedia = "YouTube";
        Intrinsics.checkNotNullParameter((Object) socialMedia, "socialMedia");
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        // The bundle carries a single entry, adbanao_social_media set to YouTube, which becomes
        // the event's parameters.
        final Bundle b = AppUtils.newBundleOne("adbanao_social_media", socialMedia);
        // Logging is skipped when no analytics instance is returned, but the URL is opened either
        // way.
        if (instance != null) {
            instance.logEvent("adbanao_social_media_click", b);
        }
        final DashboardActivity handler = activity;
        handler.openUrl("https://www.youtube.com/@examplechannel/?sub_confirmation=1");
    }
}
