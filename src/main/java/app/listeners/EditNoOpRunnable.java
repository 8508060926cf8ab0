/*
 * A runnable that does nothing when run; it only holds the edit activity passed at construction.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditNoOpRunnable implements Runnable {
    public final EditActivity activity;

    @Override
    public final void run() {
        // Intentionally does nothing.
    }

    public EditNoOpRunnable(EditActivity activity) {
        this.activity = activity;
    }
}
