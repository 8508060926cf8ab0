package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;

import u.v.c.k_2;

/**
 * Back button on the admin home menu.
 */
public final class HomeMenuBackClickListener implements View.OnClickListener {
    public final HomeMenuAdminActivity activity;

    public HomeMenuBackClickListener(HomeMenuAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeMenuAdminActivity activity = this.activity;
        int i = HomeMenuAdminActivity.DEFAULT_INDEX;
        k_2.f(activity, "this$0");
        // This goes through onBackPressed, not finish, so the activity's own back handling still
        // runs.
        activity.onBackPressed();
    }
}
