/*
 * Runnable bound to an edit activity whose run does nothing. It can be passed wherever a Runnable
 * is required but no action is wanted.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of Runnable */
public final class EditActivityNoOpRunnable implements Runnable {
    public final EditActivity activity;

    public EditActivityNoOpRunnable(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
