package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteRunnable implements Runnable {
    public final DownloadTemplateImageActivity activity;
    public final File file;

    public DownloadCompleteRunnable(DownloadTemplateImageActivity downloadTemplateImageActivity, File file2) {
        this.activity = downloadTemplateImageActivity;
        this.file = file2;
    }

    @Override
    public final void run() {
        DownloadTemplateImageActivity this$0 = this.activity;
        File file2 = this.file;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null file clears effectImagePath instead of keeping an older path.
        this$0.effectImagePath = file2 == null ? null : file2.getPath();
        this$0.loadedCount++;
        // The editor launches only when loadedCount equals totalCount exactly, so a count that
        // passes the total never launches it.
        if (this$0.totalCount == this$0.loadedCount) {
            this$0.launchEditor();
        }
    }
}
