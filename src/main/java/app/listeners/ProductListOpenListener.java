/*
 * Click handler that passes the dashboard activity, the "this$0" label and
 * ProductListActivity.class to AppUtils.startDashboardActivity, which decides how the product list
 * is opened.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductListActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import app.util2.AppUtils;

public final class ProductListOpenListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public ProductListOpenListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        AppUtils.startDashboardActivity(activity, "this$0", activity, ProductListActivity.class);
    }
}
