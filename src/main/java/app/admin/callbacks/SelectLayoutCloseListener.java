/*
 * Click handler that closes the layout selection screen by calling finish on the activity it was
 * given.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLayoutCloseListener implements View.OnClickListener {
    public final AdminSelectLayoutActivity activity;

    public SelectLayoutCloseListener(AdminSelectLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdminSelectLayoutActivity activity = this.activity;
        AdminSelectLayoutActivity.TemplateSelectionListener i = AdminSelectLayoutActivity.templateListener;
        // The activity is null-checked before finish, so a missing reference fails with an
        // exception here.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
