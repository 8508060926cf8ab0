/*
 * Forwards a loaded set of lottie video layout categories to the dashboard's edit fragment,
 * wrapped as a Runnable so the caller can post it to a chosen thread.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;
import com.alvovan.adbanao.neev.ICardPurchase;

/**
 * Passes the lottie video layout categories to the dashboard's edit fragment.
 */
public final class DashboardCategoryRunnable implements Runnable {
    public final DashboardActivity activity;
    public final LottieVideosLayoutCategories categories;

    public DashboardCategoryRunnable(DashboardActivity activity, LottieVideosLayoutCategories categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void run() {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // editFragment must already exist when this runs, and the categories are passed on
        // unchanged.
        activity.editFragment.showVideoCategories(categories);
    }
}
