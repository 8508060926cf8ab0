/*
 * Handles a tap by calling the stored activity's onBackPressed, so the view acts like the system
 * back key. The activity is fixed at construction and held for the listener's lifetime.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class BackPressListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public BackPressListener(AfterProPlanPurchaseActivity afterProPlanPurchaseActivity) {
        this.activity = afterProPlanPurchaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        afterProPlanPurchaseActivity.onBackPressed();
    }
}
