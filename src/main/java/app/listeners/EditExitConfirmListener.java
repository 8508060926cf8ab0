/*
 * Dialog button handler that confirms leaving the editor by setting clickBackButton and then
 * running the activity's back handling.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditExitConfirmListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditExitConfirmListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before handleBackPressed runs so that call reads it as true. The pressed button
        // index is not checked.
        activity.clickBackButton = true;
        activity.handleBackPressed();
    }
}
