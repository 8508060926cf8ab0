/*
 * Runnable that calls loadCurrentTemplate() on the story fragment each time it runs.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {

    public final StoryFragment storyFragment;

    public ReloadRunnable(StoryFragment storyFragment) {
        this.storyFragment = storyFragment;
    }

    @Override
    public final void run() {
        StoryFragment storyFragment = this.storyFragment;
        Intrinsics.checkNotNullParameter(storyFragment, "this$0");
        storyFragment.loadCurrentTemplate();
    }
}
