/*
 * Opens the post-purchase screen for the plan held by a plan details activity, passing that plan
 * as the "pricing_plan" extra; PlanValidityRunnable posts it one second after storing a purchase.
 */
package app.pro.listeners;

import android.content.Intent;

import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AfterPurchaseRunnable implements Runnable {
    public final PlanDetailsActivity activity;

    public AfterPurchaseRunnable(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // If the activity's plan was never set, this throws a NullPointerException before any
        // intent is built.
        PricingPlan pricingPlan = activity.pricingPlan;
        Intrinsics.checkNotNull(pricingPlan);
        Intent intent = new Intent(activity, AfterProPlanPurchaseActivity.class);
        intent.putExtra("pricing_plan", pricingPlan);
        activity.startActivity(intent);
    }
}
