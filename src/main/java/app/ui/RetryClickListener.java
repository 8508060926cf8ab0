package app.ui;

import android.view.View;

/**
 * OnClickListener for retry action in StoryViewFragment
 */
public final class RetryClickListener implements View.OnClickListener {
    public final StoryViewFragment fragment;

    public RetryClickListener(StoryViewFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    /**
     * Each click calls retry on StoryViewFragment; the view argument is unused.
     */
    @Override
    public final void onClick(View view) {
        StoryViewFragment fragment = this.fragment;
        fragment.retry();
    }
}
