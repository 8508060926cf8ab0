package app.ui;

import u.v.c.k_2;

/**
 * Posted runnable that reloads the story fragment's current template.
 */
public final class ReloadRunnable implements Runnable {

    public final StoryFragment storyFragment;

    public ReloadRunnable(StoryFragment storyFragment) {
        this.storyFragment = storyFragment;
    }

    @Override
    public final void run() {
        StoryFragment storyFragment = this.storyFragment;
        int defaultIndex = StoryFragment.defaultIndex;
        k_2.f(storyFragment, "this$0");
        storyFragment.loadCurrentTemplate();
    }
}
