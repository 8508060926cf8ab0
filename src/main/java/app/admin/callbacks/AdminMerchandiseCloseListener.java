/*
 * Click handler that closes the merchandise product screen it was built with by calling finish on
 * that activity.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdminMerchandiseCloseListener implements View.OnClickListener {
    public final AdminMerchandiseProductActivity activity;

    public AdminMerchandiseCloseListener(AdminMerchandiseProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdminMerchandiseProductActivity activity = this.activity;
        int i = AdminMerchandiseProductActivity.DEFAULT_VALUE;
        // A null activity throws here instead of at the finish call.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
