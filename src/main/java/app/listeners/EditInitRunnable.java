/*
 * Task that, when run, calls the edit activity's onDelayElapsed, so it can be posted with a delay.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditInitRunnable implements Runnable {
    public final EditActivity activity;

    public EditInitRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onDelayElapsed();
    }
}
