/*
 * Click handler that asks AppUtils.startDashboardActivity to start WhatsappStickerListActivity
 * from the dashboard, passing the activity twice along with a "this$0" label.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import app.util2.AppUtils;

public final class OpenStickerListClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public OpenStickerListClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.startDashboardActivity(activity, "this$0", activity, WhatsappStickerListActivity.class);
    }
}
