package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each run counts one finished story load.
 */
public final class StoryCountRunnableAlt implements Runnable {

    public final StoryDownloadActivity activity;

    public StoryCountRunnableAlt(StoryDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StoryDownloadActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadedCount++;
        // The viewer opens only when the counts are exactly equal, so it opens once.
        if (this$0.totalCount == this$0.loadedCount) {
            this$0.openStoryViewer();
        }
    }
}
