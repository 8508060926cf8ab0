/*
 * Posted task that refreshes the editor's selection with the flag true, but only when a view is
 * currently selected; otherwise it does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditHideRunnable implements Runnable {
    public final EditActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.selectedView != null) {
            activity.refreshSelection(true);
        }
    }

    public EditHideRunnable(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
