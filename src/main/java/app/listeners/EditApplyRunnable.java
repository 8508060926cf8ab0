/*
 * Runnable that adds a sticker with the given value to the edit screen, using the activity's
 * current stickerConfig and default values for the other arguments.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

public final class EditApplyRunnable implements Runnable {
    public final EditActivity activity;
    public final String value;

    public EditApplyRunnable(EditActivity editActivity, String value) {
        this.activity = editActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        EditActivity.addSticker$default(activity, null, this.value, false, null, 0, 0, 0.0f, 0.0f, null, activity.stickerConfig, false, null, 3568);
    }
}
