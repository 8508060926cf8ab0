package app.listeners;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import u.v.c.Intrinsics;

/**
 * Clears the activity's busy flag when run.
 */
public final class ProductRequirementRunnable implements Runnable {
    public final ProductRequirementInfoActivity activity;

    public ProductRequirementRunnable(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductRequirementInfoActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        // Only this flag changes; nothing else is reset.
        activity.isBusy = false;
    }
}
