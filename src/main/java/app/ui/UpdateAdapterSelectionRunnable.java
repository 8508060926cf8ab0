package app.ui;

import app.ui.adapter.VideoLayoutAdapter;
import u.v.c.k_2;

/**
 * Deferred update that marks selection[0] as the video layout adapter's selected item and redraws
 * the list.
 */
public final class UpdateAdapterSelectionRunnable implements Runnable {
    public final LottieVideoFragment fragment;
    /**
     * Only the first element is read, and only at run time, so a later change to it is still seen.
     * An empty array throws.
     */
    public final int[] selection;
    public UpdateAdapterSelectionRunnable(LottieVideoFragment fragment, int[] selection) {
        this.fragment = fragment;
        this.selection = selection;
    }
    @Override
    public final void run() {
        LottieVideoFragment this$0 = this.fragment;
        int[] selection = this.selection;
        k_2.f(this$0, "this$0");
        // Does nothing when the fragment is detached or the adapter does not exist yet.
        if (this$0.getContext() != null) {
            VideoLayoutAdapter videoLayoutAdapter = this$0.videoAdapter;
            if (videoLayoutAdapter != null) {
                videoLayoutAdapter.selectedPosition = selection[0];
                videoLayoutAdapter.notifyDataSetChanged();
            }
        }
    }
}
