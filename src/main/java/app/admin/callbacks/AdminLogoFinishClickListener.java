/*
 * Closes the AdminManageLogoActivity given at construction whenever the bound view is clicked,
 * whichever view that is.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;

public final class AdminLogoFinishClickListener implements View.OnClickListener {
    public final AdminManageLogoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public AdminLogoFinishClickListener(AdminManageLogoActivity adminManageLogoActivity) {
        this.activity = adminManageLogoActivity;
    }
}
