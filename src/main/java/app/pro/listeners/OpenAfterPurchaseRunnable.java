/*
 * Runnable that opens the after-purchase screen from the redesigned pro page, carrying the chosen
 * plan as the pricing_plan extra.
 */
package app.pro.listeners;

import android.content.Intent;

import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;

import java.util.Objects;

public final class OpenAfterPurchaseRunnable implements Runnable {
    public final Redesign1ProActivity activity;

    public OpenAfterPurchaseRunnable(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A plan must already be selected when this runs. A null selection throws
        // NullPointerException before any Intent is built.
        PricingPlan selectedPlan = Objects.requireNonNull(activity.selectedPlan);
        Intent intent = new Intent(activity, AfterProPlanPurchaseActivity.class);
        intent.putExtra("pricing_plan", selectedPlan);
        activity.startActivity(intent);
    }
}
