/*
 * Click handler for the dashboard: the stored DashboardActivity is checked for null, which throws
 * if it is, and then switchFragment is called on it with false and a null third argument.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardActionListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardActionListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Switches the dashboard to tab 3.
        activity.switchFragment(3, false, null);
    }
}
