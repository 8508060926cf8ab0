/*
 * Click handler that opens CreativeDesignerActivity from the dashboard through
 * AppUtils.startDashboardActivity and ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.feed.CreativeDesignerActivity;

import app.util2.AppUtils;

public final class CreativeDesignerClickListener implements View.OnClickListener {
    /**
     * The dashboard, passed twice to the helper beside the "this$0" label.
     */
    public final DashboardActivity activity;

    public CreativeDesignerClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startDashboardActivity(activity, "this$0", activity, CreativeDesignerActivity.class);
    }
}
