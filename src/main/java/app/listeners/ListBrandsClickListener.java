/*
 * Dashboard click handler that opens ListBrandsActivity with a "from" extra of "politician" and
 * expects a result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

public final class ListBrandsClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public ListBrandsClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intent intent = new Intent(activity, ListBrandsActivity.class);
        intent.putExtra("from", "politician");
        // The result returns to DashboardActivity.onActivityResult under the activity's
        // gpsRequestCode, so the dashboard must check that code to handle it.
        activity.startActivityForResult(intent, activity.gpsRequestCode);
    }
}
