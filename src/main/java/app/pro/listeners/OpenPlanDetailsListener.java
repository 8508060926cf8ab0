/*
 * Opens PlanFullDetailsActivity for one pricing plan. The listener captures the activity and the
 * plan at construction and, on each tap, sends that plan as an Intent extra.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.pro_upgrade.activity.PlanFullDetailsActivity;

public final class OpenPlanDetailsListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;
    public final PricingPlan pricingPlan;

    public OpenPlanDetailsListener(AfterProPlanPurchaseActivity afterProPlanPurchaseActivity, PricingPlan pricingPlan) {
        this.activity = afterProPlanPurchaseActivity;
        this.pricingPlan = pricingPlan;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        PricingPlan pricingPlan = this.pricingPlan;
        Intent intent = new Intent(afterProPlanPurchaseActivity, PlanFullDetailsActivity.class);
        // The plan is attached under the pricing_plan key, and the reading side has to use the
        // same key string to get it back.
        intent.putExtra("pricing_plan", pricingPlan);
        afterProPlanPurchaseActivity.startActivity(intent);
    }
}
