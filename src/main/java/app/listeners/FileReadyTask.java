package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts one finished download and opens the story viewer once all are done.
 */
public final class FileReadyTask implements Runnable {
    public final StoryDownloadActivity activity;

    public final File file;

    public FileReadyTask(StoryDownloadActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        StoryDownloadActivity this$0 = activity;
        File file = this.file;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null file still counts toward the total.
        if (file != null) {
            file.getPath();
        }


        this$0.loadedCount++;

        // Equality, not >=, so the viewer opens exactly once, on the call that reaches totalCount.
        if (this$0.totalCount == this$0.loadedCount) {
            this$0.openStoryViewer();
        }
    }
}
