/*
 * Click listener on the dashboard that opens the background removal screen. The launch itself is
 * done by AppUtils.startDashboardActivity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util2.AppUtils;

public final class DashboardBackgroundRemovalClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public DashboardBackgroundRemovalClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        // The dashboard activity is passed twice, along with the "this$0" label and
        // BackgroundRemovalActivity as the screen to start.
        AppUtils.startDashboardActivity(dashboardActivity, "this$0", dashboardActivity, BackgroundRemovalActivity.class);
    }
}
