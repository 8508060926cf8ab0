/*
 * A runnable that does nothing when run; it only keeps a reference to the editor activity it was
 * created with.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditActivityNoOpRunnable2 implements Runnable {
    public final EditActivity activity;

    @Override
    public final void run() {
        // Intentionally empty.
    }

    public EditActivityNoOpRunnable2(EditActivity activity) {
        this.activity = activity;
    }
}
