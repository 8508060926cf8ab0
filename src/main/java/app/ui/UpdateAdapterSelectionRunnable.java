/*
 * Deferred task that moves the video layout adapter's highlight to a new position and redraws the
 * whole list. The position is read from selection[0] when the task runs, so the last write to that
 * shared array before then is the one that takes effect.
 */
package app.ui;

import app.ui.adapter.VideoLayoutAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAdapterSelectionRunnable implements Runnable {
    public final CategoryFragment2 fragment;
    public final int[] selection;
    public UpdateAdapterSelectionRunnable(CategoryFragment2 fragment, int[] selection) {
        this.fragment = fragment;
        this.selection = selection;
    }
    @Override
    public final void run() {
        CategoryFragment2 fragment = this.fragment;
        int[] selection = this.selection;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getContext() != null) {
            VideoLayoutAdapter videoLayoutAdapter = fragment.videoAdapter;
            if (videoLayoutAdapter != null) {
                videoLayoutAdapter.selectedPosition = selection[0];
                videoLayoutAdapter.notifyDataSetChanged();
            }
        }
    }
}
