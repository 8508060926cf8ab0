/*
 * Closes the approved-template screen when the bound view is clicked, with no confirmation or
 * saved state.
 */
package app.admin.callbacks;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CCApprovedCloseClickListener implements View.OnClickListener {
    public final CCApprovedTemplateActivity activity;

    public CCApprovedCloseClickListener(CCApprovedTemplateActivity cCApprovedTemplateActivity) {
        this.activity = cCApprovedTemplateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish() ends the activity and returns to whatever screen is below it on the back stack.
        activity.finish();
    }
}
