/*
 * Runnable that sets up the cartoon details view pager again by calling setupViewPager on the held
 * activity, so that setup can be queued as a task.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonDetailsRetryTask implements Runnable {
    public final CartoonDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        CartoonDetailsActivity activity = this.activity;
        int initialValue = CartoonDetailsActivity.initialValue;
        // A null activity throws here; nothing is cached, so each run calls setupViewPager anew.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setupViewPager();
    }

    public CartoonDetailsRetryTask(CartoonDetailsActivity cartoonDetailsActivity) {
        this.activity = cartoonDetailsActivity;
    }
}
