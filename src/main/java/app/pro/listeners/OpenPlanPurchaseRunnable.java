/*
 * Runnable posted by SubscriptionActivateRunnable about one second after activation. It opens the
 * after-purchase screen, passing the older page's selected plan as the pricing_plan extra.
 */
package app.pro.listeners;

import android.content.Intent;

import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;

import java.util.Objects;

public final class OpenPlanPurchaseRunnable implements Runnable {
    public final OldProVersionActivity activity;

    public OpenPlanPurchaseRunnable(OldProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null selected plan throws here, so the screen cannot open without a plan.
        PricingPlan selectedPlan = Objects.requireNonNull(activity.selectedPlan);
        Intent intent = new Intent(activity, AfterProPlanPurchaseActivity.class);
        intent.putExtra("pricing_plan", selectedPlan);
        activity.startActivity(intent);
    }
}
