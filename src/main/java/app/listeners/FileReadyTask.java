/*
 * Runnable run once for each finished file. It counts loaded files on StoryDownloadActivity and
 * opens the story viewer when that count reaches the activity's total.
 */
package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileReadyTask implements Runnable {
    public final StoryDownloadActivity activity;

    public final File file;

    public FileReadyTask(StoryDownloadActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (file != null) {
            file.getPath();
        }


        activity.loadedCount++;

        // Equality rather than >= means the viewer opens only on the run that makes loadedCount
        // match totalCount; with totalCount 3 it opens on the third run.
        if (activity.totalCount == activity.loadedCount) {
            activity.openStoryViewer();
        }
    }
}
