/*
 * Click handler held by a DashboardActivity. On any click it hands that activity and the
 * BirthdaySettingActivity class to AppUtils.startDashboardActivity. The clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util2.AppUtils;

public final class BirthdaySettingClickListener implements View.OnClickListener {
    /**
     * The activity given at construction. It is both the first and the third argument of the
     * AppUtils call.
     */
    public final /* synthetic */ DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        AppUtils.startDashboardActivity(dashboardActivity, "this$0", dashboardActivity, BirthdaySettingActivity.class);
    }

    public /* synthetic */ BirthdaySettingClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
