/*
 * Click handler that closes the brand content screen it holds; its only action is calling finish
 * on that activity.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrandContentCloseListener implements View.OnClickListener {
    public final BrandContentAdminActivity activity;

    public BrandContentCloseListener(BrandContentAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BrandContentAdminActivity activity = this.activity;
        // Throws at once if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
