package app.listeners;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts one finished item per run. The editor opens only when loadedCount equals totalCount; once
 * the count passes totalCount, further runs do nothing.
 */
public final class DownloadCounterRunnable implements Runnable {
    public final DownloadSlideShowTemplateActivity activity;

    @Override
    public final void run() {
        DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity = this.activity;
        Intrinsics.checkNotNullParameter(downloadSlideShowTemplateActivity, "this$0");
        downloadSlideShowTemplateActivity.loadedCount++;
        if (downloadSlideShowTemplateActivity.totalCount == downloadSlideShowTemplateActivity.loadedCount) {
            downloadSlideShowTemplateActivity.openEditor();
        }
    }

    public DownloadCounterRunnable(DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity) {
        this.activity = downloadSlideShowTemplateActivity;
    }
}
