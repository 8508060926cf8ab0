/*
 * Click handler that closes the slideshow template download screen by finishing its activity,
 * whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFinishClickListener implements View.OnClickListener {
    public final DownloadSlideShowTemplateActivity activity;

    public DownloadFinishClickListener(DownloadSlideShowTemplateActivity downloadSlideShowTemplateActivity) {
        this.activity = downloadSlideShowTemplateActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Fails fast on a null activity; otherwise finish() removes the screen from the task.
        activity.finish();
    }
}
