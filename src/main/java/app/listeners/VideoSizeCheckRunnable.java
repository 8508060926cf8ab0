/*
 * Finishes a video trim. It hides the loader, then checks the size of the output file. If the file
 * is small enough, its path goes back as the result; if it is too large, a snackbar shows on the
 * root view.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VideoTrimActivity;

import java.io.File;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeCheckRunnable implements Runnable {
    public final VideoTrimActivity activity;
    public final File outputFile;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFilePath");
        // With View.GONE the loader takes no layout space.
        activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.GONE);
        // Integer division rounds the size down to whole megabytes, so anything under 21 MiB
        // passes: 21,915,238 bytes gives 20 and is accepted, while 22,020,096 bytes gives 21 and
        // is rejected. A missing file reports length 0 and also passes.
        if (new File(outputFile.getPath()).length() / 1024 / 1024 <= 20) {
            String path = outputFile.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "outputFilePath.path");
            activity.returnResult(path);
        } else {
            RelativeLayout rootView = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            String string = activity.getString(com.adbanao.R.string.video_more_then_ten_mb_not_allowed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.video…_then_ten_mb_not_allowed)");
            AppUtilsKt.showSnackbar(rootView, string);
        }
    }

    public VideoSizeCheckRunnable(VideoTrimActivity videoTrimActivity, File outputFile) {
        this.activity = videoTrimActivity;
        this.outputFile = outputFile;
    }
}
