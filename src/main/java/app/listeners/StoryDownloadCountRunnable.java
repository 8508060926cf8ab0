/*
 * Counts one completed load on StoryDownloadActivity and opens the story viewer when the count
 * equals totalCount.
 */
package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryDownloadCountRunnable implements Runnable {
    public final /* synthetic */ StoryDownloadActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = activity.loadedCount + 1;
        activity.loadedCount = i;
        // The exact equality test means openStoryViewer fires once. With totalCount 4, only the
        // fourth run opens it, and later runs skip it.
        if (activity.totalCount == i) {
            activity.openStoryViewer();
        }
    }

    public /* synthetic */ StoryDownloadCountRunnable(StoryDownloadActivity storyDownloadActivity) {
        this.activity = storyDownloadActivity;
    }
}
