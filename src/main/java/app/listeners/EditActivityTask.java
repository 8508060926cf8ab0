/*
 * When run, reapplies the activity's current editorState to the activity, reading the field at run
 * time rather than at construction.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditActivityTask implements Runnable {

    public final EditActivity activity;

    public EditActivityTask(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void run() {
        activity.applyEditorState(activity.editorState);
    }
}
