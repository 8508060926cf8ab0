/*
 * Counts finished image downloads for the download screen and opens the editor when the count
 * reaches the expected total.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

public final class DownloadCounterRunnable2 implements Runnable {
    public final DownloadTemplateImageActivity activity;

    public DownloadCounterRunnable2(DownloadTemplateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Finish once every image has been downloaded
        int downloaded = ++activity.loadedCount;
        // The editor opens only on an exact match. For example, with totalCount 3, only the third
        // run calls launchEditor.
        if (activity.totalCount == downloaded) {
            activity.launchEditor();
        }
    }
}
