/*
 * Click listener that starts the background removal screen from the after-purchase activity, which
 * serves as the Intent's context; the clicked view itself is ignored.
 */
package app.pro.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;

public final class BackgroundRemovalClickListener implements View.OnClickListener {
    public final AfterProPlanPurchaseActivity activity;

    public BackgroundRemovalClickListener(AfterProPlanPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, BackgroundRemovalActivity.class));
    }
}
