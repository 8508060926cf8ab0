/*
 * Runnable that holds the editor activity; its run method performs no work.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditRunnable implements Runnable {
    public final EditActivity owner;

    @Override
    public final void run() {
    }

    public EditRunnable(EditActivity owner) {
        this.owner = owner;
    }
}
