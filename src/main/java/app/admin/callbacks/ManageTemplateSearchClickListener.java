/*
 * On click opens MasterAdminSearchActivity from the template management screen. It uses a plain
 * start rather than a start for result, so no reply comes back to ManageTemplateAdminActivity
 * through the result path.
 */
package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.admin.activities.ManageTemplateAdminActivity;
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;

public final class ManageTemplateSearchClickListener implements View.OnClickListener {
    public final ManageTemplateAdminActivity activity;

    @Override
    public final void onClick(View view) {
        ManageTemplateAdminActivity activity = this.activity;
        activity.startActivity(new Intent(activity, MasterAdminSearchActivity.class));
    }

    public ManageTemplateSearchClickListener(ManageTemplateAdminActivity manageTemplateAdminActivity) {
        this.activity = manageTemplateAdminActivity;
    }
}
