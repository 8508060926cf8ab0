package app.ui;

import android.view.View;

/**
 * Forwards every click to handleToolbarClick; the clicked view is ignored.
 */
public final class ToolbarClickListener implements android.view.View.OnClickListener {
    public final StoryViewFragment fragment;

    public ToolbarClickListener(StoryViewFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        StoryViewFragment fragment = this.fragment;
        fragment.handleToolbarClick();
    }
}
