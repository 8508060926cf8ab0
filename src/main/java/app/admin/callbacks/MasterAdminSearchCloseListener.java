/*
 * Click handler that closes the master admin search screen by calling finish on the activity it
 * was created with.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAdminSearchCloseListener implements View.OnClickListener {
    public final MasterAdminSearchActivity activity;

    public MasterAdminSearchCloseListener(MasterAdminSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MasterAdminSearchActivity activity = this.activity;
        int i = MasterAdminSearchActivity.defaultCode;
        // The null check runs first, so a missing activity fails with a named exception instead of
        // inside finish.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
