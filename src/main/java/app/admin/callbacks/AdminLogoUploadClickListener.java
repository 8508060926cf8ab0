/*
 * Opens UploadLogoDetailsActivity from the logo management screen on click, started for a result
 * with the activity's REQUEST_EDIT_LOGO code so the reply comes back to that activity tagged with
 * the code.
 */
package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity;

public final class AdminLogoUploadClickListener implements View.OnClickListener {
    public final AdminManageLogoActivity activity;

    @Override
    public final void onClick(View view) {
        AdminManageLogoActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, UploadLogoDetailsActivity.class), activity.REQUEST_EDIT_LOGO);
    }

    public AdminLogoUploadClickListener(AdminManageLogoActivity adminManageLogoActivity) {
        this.activity = adminManageLogoActivity;
    }
}
