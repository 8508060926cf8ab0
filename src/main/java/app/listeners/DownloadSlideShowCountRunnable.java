/*
 * Counts one finished item per run and opens the editor when the count reaches the activity's
 * totalCount.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadSlideShowCountRunnable implements Runnable {

    public final DownloadSlideShowTemplateActivity activity;

    public DownloadSlideShowCountRunnable(DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity) {
        this.activity = downloadSlideShowTemplateActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = activity.loadedCount + 1;
        activity.loadedCount = i;
        // Because the test is equality, the editor opens once, on the exact run that reaches
        // totalCount; later runs do nothing.
        if (activity.totalCount == i) {
            activity.openEditor();
        }
    }
}
