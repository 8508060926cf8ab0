/*
 * When run, clears the product requirement activity's back-pressed-once flag by setting it to
 * false.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRequirementRunnable implements Runnable {
    public final ProductRequirementInfoActivity activity;

    public ProductRequirementRunnable(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fails fast if no activity was captured.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setBackPressedOnce(false);
    }
}
