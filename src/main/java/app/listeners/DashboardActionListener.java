package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import u.v.c.k_2;

public final class DashboardActionListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardActionListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity this$0 = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        k_2.f(this$0, "this$0");
        // Switches the dashboard to tab 3 with false and null. The trailing 6 is passed to
        // switchTab$default as given.
        DashboardActivity.switchTab$default(this$0, 3, false, null, 6);
    }
}
