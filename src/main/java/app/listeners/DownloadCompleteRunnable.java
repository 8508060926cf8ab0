/*
 * Runs when one download for DownloadTemplateImageActivity ends: it stores the file's path, or
 * null when there is no file, as effectImagePath, adds one to loadedCount, and may launch the
 * editor.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteRunnable implements Runnable {
    public final DownloadTemplateImageActivity activity;
    public final File file;

    public DownloadCompleteRunnable(DownloadTemplateImageActivity downloadTemplateImageActivity, File file) {
        this.activity = downloadTemplateImageActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.effectImagePath = file == null ? null : file.getPath();
        activity.loadedCount++;
        // Exact equality makes launchEditor fire once, on the run that brings loadedCount up to
        // totalCount; with totalCount 2 it fires on the second run.
        if (activity.totalCount == activity.loadedCount) {
            activity.launchEditor();
        }
    }
}
