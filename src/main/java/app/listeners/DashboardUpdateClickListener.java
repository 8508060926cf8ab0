/*
 * Click handler that logs a debug line and then asks the dashboard activity's update manager to
 * complete an update. The clicked view is ignored.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardUpdateClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardUpdateClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.d("complet_call", "on update is called");
        // completeUpdate is called directly, with no check of the update's state inside this
        // handler.
        activity.getAppUpdateManager().completeUpdate();
    }
}
