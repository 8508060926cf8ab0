/*
 * Deferred task that asks the DashboardActivity's category fragment to select a category id
 * captured at construction.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryIdRunnable implements Runnable {
    public final /* synthetic */ DashboardActivity activity;
    public final /* synthetic */ String categoryId;

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = this.activity;
        String categoryId = this.categoryId;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
        // categoryFragment is read when run() executes, not when the task is built. It must be set
        // by then, or this line throws NullPointerException.
        dashboardActivity.categoryFragment.selectCategory(categoryId);
    }

    public /* synthetic */ CategoryIdRunnable(DashboardActivity dashboardActivity, String categoryId) {
        this.activity = dashboardActivity;
        this.categoryId = categoryId;
    }
}
