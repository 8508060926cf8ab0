/*
 * Handles a failed video creation with a plain Context: run shows a long toast and then hides the
 * loader view with GONE.
 */
package app.video.task;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorViewTask implements Runnable {
    public final Context context;
    public final View loaderView;


    @Override
    public final void run() {
        Context context = this.context;
        View loaderView = this.loaderView;
        // Only the loader view is checked for null; the context goes to the toast as given.
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Toast.makeText(context, "Error creating the video", Toast.LENGTH_LONG).show();
        loaderView.setVisibility(View.GONE);
    }

    public VideoErrorViewTask(Context context, View loaderView) {
        this.context = context;
        this.loaderView = loaderView;
    }
}
