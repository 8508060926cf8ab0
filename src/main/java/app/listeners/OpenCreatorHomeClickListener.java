/*
 * Click handler on the dashboard that opens the content creator home screen when the stored
 * "partner_content_creator" value is anything other than an empty string; otherwise the click does
 * nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpenCreatorHomeClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public OpenCreatorHomeClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only partners registered as content creators get the creator home
        if (!Intrinsics.areEqual(AppUtilsKt.getStringValue("partner_content_creator"), "")) {
            // The check runs on every click, so a value stored after the dashboard opened takes
            // effect without recreating the listener.
            activity.startActivity(new Intent(activity, HomeMenuContentCreatorActivity.class));
        }
    }
}
