/*
 * When run, clears the activity's editInProgress flag. Whatever schedules this Runnable decides
 * when editing is treated as finished.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditFlagResetRunnable implements Runnable{

    public final EditActivity activity;

    public EditFlagResetRunnable(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        activity.editInProgress = false;
    }
}
