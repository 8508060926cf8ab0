/*
 * Counts one finished download on the activity and launches the editor once the count reaches the
 * expected total.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompletionChecker implements Runnable {
    public final DownloadTemplateImageActivity activity;

    public DownloadCompletionChecker(DownloadTemplateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadedCount++;
        // Equality rather than a greater-or-equal test means launchEditor fires only on the run
        // that makes the counts match; later runs past the total do nothing.
        if (activity.totalCount == activity.loadedCount)
            activity.launchEditor();
    }
}
