/*
 * Task that deletes one named file directly inside the dashboard's cache directory; for example,
 * the name "out.png" targets cacheDir/out.png.
 */
package app.listeners;

import android.app.Activity;

import com.alvovan.adbanao.activities.DashboardActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCacheFileRunnable implements Runnable {
    public final DashboardActivity activity;
    public final String outputFileName;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFileName, "$outputFileName");
        // The boolean returned by delete is ignored, so a missing file or a failed delete passes
        // silently.
        new File(activity.getCacheDir().getPath() + '/' + outputFileName).delete();
    }

    public DeleteCacheFileRunnable(DashboardActivity dashboardActivity, String outputFileName) {
        this.activity = dashboardActivity;
        this.outputFileName = outputFileName;
    }
}
