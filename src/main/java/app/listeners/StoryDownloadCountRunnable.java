package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts one finished story download and opens the viewer once loadedCount reaches totalCount.
 */
public final class StoryDownloadCountRunnable implements Runnable {
    public final /* synthetic */ StoryDownloadActivity activity;

    @Override
    public final void run() {
        StoryDownloadActivity storyDownloadActivity = this.activity;
        Intrinsics.checkNotNullParameter(storyDownloadActivity, "this$0");
        int i = storyDownloadActivity.loadedCount + 1;
        storyDownloadActivity.loadedCount = i;
        // The check uses ==, so with a total of 3 the viewer opens on the third run only.
        // loadedCount is not synchronized, so every run must happen on one thread.
        if (storyDownloadActivity.totalCount == i) {
            storyDownloadActivity.openStoryViewer();
        }
    }

    public /* synthetic */ StoryDownloadCountRunnable(StoryDownloadActivity storyDownloadActivity) {
        this.activity = storyDownloadActivity;
    }
}
