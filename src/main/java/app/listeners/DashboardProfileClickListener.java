package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardProfileClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        // The profile screen is started with gpsRequestCode, so onActivityResult handling for that
        // code also receives the profile screen's result.
        dashboardActivity.startActivityForResult(new Intent(dashboardActivity, MyProfileActivity.class), dashboardActivity.gpsRequestCode);
    }

    public DashboardProfileClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
