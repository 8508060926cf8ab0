/*
 * Closes the FrameContentAdminActivity given at construction whenever the bound view is clicked,
 * whichever view that is.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;

public final class FrameContentFinishClickListener implements View.OnClickListener {
    public final FrameContentAdminActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FrameContentFinishClickListener(FrameContentAdminActivity frameContentAdminActivity) {
        this.activity = frameContentAdminActivity;
    }
}
