/*
 * Error handler for the video trimmer: it hides the loader view and shows a long toast saying
 * trimming failed.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VideoTrimActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTrimErrorRunnable implements Runnable {
    public final VideoTrimActivity activity;

    public VideoTrimErrorRunnable(VideoTrimActivity videoTrimActivity) {
        this.activity = videoTrimActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // GONE hides the loader and also frees the layout space it took up.
        activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.GONE);
        Toast.makeText(activity, "Error while trimming video", Toast.LENGTH_LONG).show();
    }
}
