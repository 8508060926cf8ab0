/*
 * Runnable holding an EditActivity whose run method does nothing, so posting it has no effect on
 * the activity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditIdleRunnable implements Runnable {
    public final EditActivity activity;

    public EditIdleRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
