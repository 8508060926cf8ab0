/*
 * Opens HelpCenterActivity from the stored activity when the view is tapped, building a new
 * explicit Intent on each click with that activity as the context.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.HelpCenterActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class OpenHelpCenterListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public OpenHelpCenterListener(AfterProPlanPurchaseActivity afterProPlanPurchaseActivity) {
        this.activity = afterProPlanPurchaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        // The stored activity serves both as the Intent's context and as the component that
        // launches it.
        afterProPlanPurchaseActivity.startActivity(new Intent(afterProPlanPurchaseActivity, HelpCenterActivity.class));
    }
}
