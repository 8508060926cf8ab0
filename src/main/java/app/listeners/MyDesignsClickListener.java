/*
 * Opens MyDesignsActivity from the dashboard on click, with the dashboard as the launching
 * context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyDesignsActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

public final class MyDesignsClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public MyDesignsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase purchase = DashboardActivity.cardPurchase;
        // The explicit intent carries no extras, so the new screen receives no data from the
        // dashboard through it.
        activity.startActivity(new Intent(activity, MyDesignsActivity.class));
    }
}
