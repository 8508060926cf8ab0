/*
 * Counts one loaded story item on StoryDownloadActivity and opens the story viewer only when
 * loadedCount exactly equals totalCount. With totalCount 4, only the fourth run opens it.
 */
package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoryCountRunnableAlt implements Runnable {

    public final StoryDownloadActivity activity;

    public StoryCountRunnableAlt(StoryDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadedCount++;
        if (activity.totalCount == activity.loadedCount) {
            activity.openStoryViewer();
        }
    }
}
