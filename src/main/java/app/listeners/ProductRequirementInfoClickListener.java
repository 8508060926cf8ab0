/*
 * Opens the image source choice on the product requirement screen by calling the activity's
 * showImageSourceDialog; the listener holds no state besides its activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRequirementInfoClickListener implements View.OnClickListener {
    public final ProductRequirementInfoActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showImageSourceDialog();
    }

    public ProductRequirementInfoClickListener(ProductRequirementInfoActivity productRequirementInfoActivity) {
        this.activity = productRequirementInfoActivity;
    }
}
