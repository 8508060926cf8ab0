/*
 * Handles the back control on the product requirement screen by calling the activity's
 * onBackPressed, so it behaves the same as the system back action on that screen.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRequirementBackListener implements View.OnClickListener {
    public final ProductRequirementInfoActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public ProductRequirementBackListener(ProductRequirementInfoActivity productRequirementInfoActivity) {
        this.activity = productRequirementInfoActivity;
    }
}
