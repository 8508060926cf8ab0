/*
 * Click handler on the dashboard that delegates to AppUtils.startDashboardActivity, passing the
 * activity twice, the label this$0 and the ReferAndEarnActivity class.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ReferAndEarnActivity;

/* Lambda implementation of View.OnClickListener */
public final class DashboardReferClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardReferClickListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.startDashboardActivity(this.activity, "this$0", this.activity, ReferAndEarnActivity.class);
    }
}
