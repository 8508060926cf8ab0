package app.ui;

import android.view.View;

/**
 * OnClickListener for retry action in StoryFragment
 */
public final class RetryClickListener implements View.OnClickListener {
    public final StoryFragment fragment;

    public RetryClickListener(StoryFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    /**
     * Each click calls retry on StoryFragment; the view argument is unused.
     */
    @Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        fragment.onEditClicked();
    }
}
