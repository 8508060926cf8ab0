/*
 * Click handler for the update button. It sends an ACTION_VIEW intent for the app's store listing,
 * and the system picks which installed app opens it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.ApplicationForceUpdateActivity;

/**
 * Update button of the force-update screen: opens the app's store page.
 */
public final class ForceUpdateListener implements View.OnClickListener {
    public final ApplicationForceUpdateActivity activity;

    public ForceUpdateListener(ApplicationForceUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The package id is fixed in the URL. If no app can handle the link, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.adbanao")));
    }
}
