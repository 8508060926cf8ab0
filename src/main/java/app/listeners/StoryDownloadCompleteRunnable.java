/*
 * Counts one finished story download on the activity and opens the story viewer when loadedCount
 * reaches totalCount, so with totalCount 4 it opens on the fourth run.
 */
package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

public final class StoryDownloadCompleteRunnable implements Runnable {
    public final StoryDownloadActivity activity;

    public StoryDownloadCompleteRunnable(StoryDownloadActivity storyDownloadActivity) {
        this.activity = storyDownloadActivity;
    }

    @Override
    public final void run() {
        activity.loadedCount++;
        if (activity.totalCount == activity.loadedCount) {
            activity.openStoryViewer();
        }
    }
}
