/*
 * Runnable that rebuilds the cartoon details view pager by calling setupViewPager on the activity
 * it holds, so the rebuild can be scheduled as deferred work.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonDetailsReloadTask implements Runnable {
    public final CartoonDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        CartoonDetailsActivity activity = this.activity;
        // A null activity throws here, before the pager setup is reached; each run sets up the
        // pager again.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int initialValue = CartoonDetailsActivity.initialValue;
        activity.setupViewPager();
    }

    public CartoonDetailsReloadTask(CartoonDetailsActivity cartoonDetailsActivity) {
        this.activity = cartoonDetailsActivity;
    }
}
