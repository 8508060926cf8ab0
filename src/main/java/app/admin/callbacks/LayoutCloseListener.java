/*
 * Click handler that closes the layout admin screen by calling finish on the activity passed to
 * its constructor.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutCloseListener implements View.OnClickListener {
    public final LayoutAdminActivity activity;

    public LayoutCloseListener(LayoutAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LayoutAdminActivity activity = this.activity;
        // A null activity throws here.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
