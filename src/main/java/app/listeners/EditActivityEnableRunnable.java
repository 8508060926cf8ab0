/*
 * Re-enables editing in EditActivity, but only while a view is selected there.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditActivityEnableRunnable implements Runnable {
    public final EditActivity activity;

    public EditActivityEnableRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // When nothing is selected, the editing state is left as it is rather than being switched
        // on.
        if (activity.selectedView != null) {
            activity.setEditingEnabled(true);
        }

    }
}
