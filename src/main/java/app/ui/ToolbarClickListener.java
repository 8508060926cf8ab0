package app.ui;

import android.view.View;

/**
 * Forwards every click to openAllStatuses; the clicked view is ignored.
 */
public final class ToolbarClickListener implements android.view.View.OnClickListener {
    public final StoryFragment fragment;

    public ToolbarClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        fragment.openAllStatuses();
    }
}
