/*
 * An empty task: run has no body, so posting it changes nothing in the EditActivity it holds.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class NullCheckRunnable implements Runnable {
    public final EditActivity activity;

    public NullCheckRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Intentionally does nothing
    }
}
