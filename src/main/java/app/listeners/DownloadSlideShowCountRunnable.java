package app.listeners;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts one finished load and opens the editor once the expected number of loads has been
 * reached.
 */
public final class DownloadSlideShowCountRunnable implements Runnable {

    public final DownloadSlideShowTemplateActivity activity;

    public DownloadSlideShowCountRunnable(DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity) {
        this.activity = downloadSlideShowTemplateActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity = this.activity;
        Intrinsics.checkNotNullParameter(downloadSlideShowTemplateActivity, "this$0");
        int i = downloadSlideShowTemplateActivity.loadedCount + 1;
        downloadSlideShowTemplateActivity.loadedCount = i;
        // The editor opens on the run that reaches totalCount, so with totalCount 3 it opens on
        // the third run. Later runs go past it without reopening, and a totalCount of 0 never
        // opens.
        if (downloadSlideShowTemplateActivity.totalCount == i) {
            downloadSlideShowTemplateActivity.openEditor();
        }
    }
}
