/*
 * Click handler on the dashboard that logs a social-media click event to Firebase Analytics and
 * then opens a fixed social-media page through the activity's openUrl.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter("Facebook", "socialMedia");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        // The event bundle is built from the key adbanao_social_media and the platform label.
        Bundle bundle = AppUtils.newBundleOne("adbanao_social_media", "Facebook");
        // When no analytics instance is available, the event is skipped but the page still opens.
        if (instance != null) {
            instance.logEvent("adbanao_social_media_click", bundle);
        }
        activity.openUrl("https://www.facebook.com/examplepage/");
    }

    public FacebookShareClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
