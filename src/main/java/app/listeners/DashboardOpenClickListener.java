/*
 * Click handler on the dashboard that opens the page shown by DeepLinkHandler.openProPage, using
 * the dashboard activity as the starting point.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardOpenClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        // Throws if the listener was built without an activity, before any navigation starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");

        DeepLinkHandler instance = DeepLinkHandler.INSTANCE;
        instance.openProPage(activity);

    }

    public DashboardOpenClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
