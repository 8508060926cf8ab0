/*
 * Click listener on the dashboard that starts a VIEW intent for the app's store listing, letting
 * the system pick the app that handles the link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public RateAppClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the app's store page
        activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.adbanao")));
    }
}
