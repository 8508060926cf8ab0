/*
 * Runnable meant for later execution that calls setupPager on its activity to rebuild the pager.
 * The Kotlin null check on the activity runs first and throws if it is null.
 */
package app.learn;

import com.alvovan.adbanao.learn.LearnDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredRefreshRunnable implements Runnable
{
    public final com.alvovan.adbanao.learn.LearnDetailsActivity activity;
    
    public DeferredRefreshRunnable(final LearnDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final LearnDetailsActivity activity = this.activity;
        final int defaultPage = LearnDetailsActivity.defaultPage;
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        activity.setupPager();
    }
}
