/*
 * Click listener that closes the MerchandiseDetailsActivity it was built with by calling its
 * finish method; the clicked view is not used.
 */
package app.merchandise;

import android.view.View;

import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final MerchandiseDetailsActivity activity;

    public ActivityFinishClickListener(MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int i = MerchandiseDetailsActivity.initialValue;
        // The activity must be non-null; a null one throws here instead of at finish.
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        merchandiseDetailsActivity.finish();
    }
}
