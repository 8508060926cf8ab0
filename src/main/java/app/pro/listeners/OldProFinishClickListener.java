/*
 * Closes the old pro version screen by calling finish on it when the attached view is tapped.
 */
package app.pro.listeners;

import android.view.View;

import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;

public final class OldProFinishClickListener implements View.OnClickListener {
    public final OldProVersionActivity activity;

    public OldProFinishClickListener(OldProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
