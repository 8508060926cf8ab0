/*
 * Opens ShopActivity from DashboardActivity on click through AppUtils.startDashboardActivity,
 * which receives the activity twice along with the label "this$0". The read of
 * DashboardActivity.cardPurchase does not affect the result.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.shop.ShopActivity;
import app.util2.AppUtils;

public final class ShopClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public ShopClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        AppUtils.startDashboardActivity(activity, "this$0", activity, ShopActivity.class);
    }
}
