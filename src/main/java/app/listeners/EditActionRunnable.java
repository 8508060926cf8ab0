/*
 * Runnable that calls the edit activity's onResponseFailed, so the failure handling can be
 * scheduled as a task.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditActionRunnable implements Runnable {
    public final EditActivity activity;

    public EditActionRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onResponseFailed();
    }
}
