/*
 * Opens the profile screen from the dashboard for a result, using the dashboard's gpsRequestCode
 * as the request code, so the dashboard receives the result under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;

public final class MyProfileOpenListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View v) {
        Intent myProfileIntent = new Intent(activity, MyProfileActivity.class);
        activity.startActivityForResult(myProfileIntent, activity.gpsRequestCode);
    }

    public MyProfileOpenListener(DashboardActivity activity) {
        this.activity = activity;
    }
}
