/*
 * Opens the admin home menu screen from the dashboard when the attached view is clicked, and marks
 * the launch as not coming from a content creator.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;

public final class AdminMenuClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public AdminMenuClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, HomeMenuAdminActivity.class);
        // This listener always passes false for this flag.
        intent.putExtra("is_content_creator", false);
        activity.startActivity(intent);
    }
}
