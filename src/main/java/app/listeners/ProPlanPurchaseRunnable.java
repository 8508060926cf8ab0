/*
 * Moves from BackgroundRemovalActivity to AfterProPlanPurchaseActivity after a pro plan purchase,
 * packaged as a Runnable so it can be posted or delayed. The current activity is not finished, so
 * it stays on the back stack.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class ProPlanPurchaseRunnable implements Runnable {
    public final  BackgroundRemovalActivity activity;


    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, AfterProPlanPurchaseActivity.class));
    }

    public ProPlanPurchaseRunnable(BackgroundRemovalActivity backgroundRemovalActivity) {
        this.activity = backgroundRemovalActivity;
    }
}
