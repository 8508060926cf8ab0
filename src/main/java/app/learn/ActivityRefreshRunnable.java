/*
 * Runnable that rebuilds the learn-details pager by calling setupPager on the activity it holds. A
 * null activity fails the Kotlin null check before setupPager runs.
 */
package app.learn;

import com.alvovan.adbanao.learn.LearnDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRefreshRunnable implements Runnable
{
    public final com.alvovan.adbanao.learn.LearnDetailsActivity activity;
    
    public ActivityRefreshRunnable(final LearnDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final LearnDetailsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        final int defaultPage = LearnDetailsActivity.defaultPage;
        activity.setupPager();
    }
}
