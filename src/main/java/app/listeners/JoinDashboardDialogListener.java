/*
 * When a dialog button is pressed, leaves the join flow for the dashboard by starting
 * DashboardActivity in a fresh task and finishing the current activity. The dialog and the button
 * index are ignored, so every button wired to this listener acts the same.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;

public final class JoinDashboardDialogListener implements DialogInterface.OnClickListener {

    public final JoinAsContentCreatorActivity activity;

    public JoinDashboardDialogListener(JoinAsContentCreatorActivity joinAsContentCreatorActivity) {
        this.activity = joinAsContentCreatorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        // With FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK the dashboard starts with an
        // empty back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // finish runs after startActivity, so this activity closes once the dashboard launch has
        // been requested.
        activity.finish();
    }

}
