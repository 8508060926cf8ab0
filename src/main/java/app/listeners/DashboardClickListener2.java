/*
 * Click listener on the dashboard that sends the user to the Pro page, using
 * DeepLinkHandler.openProPage with the dashboard as the starting activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardClickListener2 implements View.OnClickListener {

    public final DashboardActivity activity;

    public DashboardClickListener2(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        // This throws before any navigation if the listener was built without an activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeepLinkHandler.INSTANCE.openProPage(activity);
    }
}
