/*
 * Counts one finished download for a slideshow template and opens the editor once that count
 * equals the activity's total.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCounterRunnable implements Runnable {
    public final DownloadSlideShowTemplateActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadedCount++;
        // The check is for equality, so the editor opens on exactly one run: with totalCount 3 the
        // third run opens it, and a fourth run would not.
        if (activity.totalCount == activity.loadedCount) {
            activity.openEditor();
        }
    }

    public DownloadCounterRunnable(DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity) {
        this.activity = downloadSlideShowTemplateActivity;
    }
}
