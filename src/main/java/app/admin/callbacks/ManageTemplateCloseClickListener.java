package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.ManageTemplateAdminActivity;

/**
 * OnClickListener that finishes the host activity, returning to the previous screen.
 */
public final class ManageTemplateCloseClickListener implements View.OnClickListener {

    public final ManageTemplateAdminActivity activity;

    public ManageTemplateCloseClickListener(ManageTemplateAdminActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores which view was clicked. It finishes only this activity and cancels nothing it
     * started.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
