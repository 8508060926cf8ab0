/*
 * Counts one finished load on DownloadTemplateImageActivity and launches the editor when the count
 * reaches totalCount.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCountRunnable implements Runnable {
    public final /* synthetic */ DownloadTemplateImageActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = activity.loadedCount + 1;
        activity.loadedCount = i;
        // The test is equality, not >=, so launchEditor runs only on the run that lands exactly on
        // totalCount. For example, with totalCount 3 it fires on the third run only.
        if (activity.totalCount == i) {
            activity.launchEditor();
        }
    }

    public /* synthetic */ DownloadCountRunnable(DownloadTemplateImageActivity downloadTemplateImageActivity) {
        this.activity = downloadTemplateImageActivity;
    }
}
