/*
 * Runnable that calls setupViewPager on the cartoon details activity it was built with, letting
 * the pager setup be queued and run later.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CartoonDetailsResumeTask implements Runnable {
    public final CartoonDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        int initialValue = CartoonDetailsActivity.initialValue;
        // Fails fast on a null activity; otherwise every run repeats the full pager setup.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.setupViewPager();
    }

    public CartoonDetailsResumeTask(CartoonDetailsActivity cartoonDetailsActivity) {
        this.activity = cartoonDetailsActivity;
    }
}
