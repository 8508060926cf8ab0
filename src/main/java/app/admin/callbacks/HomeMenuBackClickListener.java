/*
 * Click handler that sends a back press to the admin home menu activity, so the activity's own
 * back handling decides what happens instead of the screen being closed directly.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuBackClickListener implements View.OnClickListener {
    public final HomeMenuAdminActivity activity;

    public HomeMenuBackClickListener(HomeMenuAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeMenuAdminActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
