/*
 * Click handler that holds the dashboard activity and starts MessageTemplateActivity with an
 * explicit intent carrying no extras. The clicked view is never read, so one instance can serve
 * any number of views.
 */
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
        ICardPurchase icardpurchase = DashboardActivity.cardPurchase;
        activity.startActivity(new android.content.Intent(activity, MessageTemplateActivity.class));
    }

    public OpenMessageTemplateListener(DashboardActivity dashboardactivity) {
        this.activity = dashboardactivity;
    }
}
