package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MessageTemplateActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util2.AppUtils;

/**
 * Opens the message template screen from the dashboard. The "this$0" string names the activity in
 * the null check.
 */
public final class OpenMessageTemplateListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase icardpurchase = DashboardActivity.cardPurchase;
        AppUtils.openActivity(dashboardActivity, "this$0", dashboardActivity, MessageTemplateActivity.class);
    }

    public OpenMessageTemplateListener(DashboardActivity dashboardactivity) {
        this.activity = dashboardactivity;
    }
}
