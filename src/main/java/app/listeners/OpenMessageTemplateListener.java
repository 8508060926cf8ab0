package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MessageTemplateActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util2.AppUtils;

/**
 * Opens the message template screen from the dashboard.
 */
public final class OpenMessageTemplateListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase icardpurchase = DashboardActivity.cardPurchase;
        dashboardActivity.startActivity(new android.content.Intent(dashboardActivity, MessageTemplateActivity.class));
    }

    public OpenMessageTemplateListener(DashboardActivity dashboardactivity) {
        this.activity = dashboardactivity;
    }
}
