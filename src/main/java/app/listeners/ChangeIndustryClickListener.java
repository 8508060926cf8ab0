/*
 * Opens the industry change screen from the dashboard on click, using an explicit intent with no
 * extras, so the dashboard stays beneath it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.activities.DashboardActivity;

public final class ChangeIndustryClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public ChangeIndustryClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangeIndustryActivity.class));
    }
}
