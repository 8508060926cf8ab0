/*
 * Reports a failed video creation by showing a long toast and then setting the loader view to
 * GONE, which also removes the space it took in the layout. It touches a View, so it must run on
 * the UI thread.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class LoaderErrorTask implements Runnable {
    public final Activity activity;
    public final View loaderView;

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final View loaderView = this.loaderView;
        // Only loaderView is checked; activity goes to Toast.makeText without a check, as the
        // toast's context.
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Toast toast = Toast.makeText(activity, "Error creating the video", Toast.LENGTH_LONG);
        toast.show();
        loaderView.setVisibility(View.GONE);
    }

    public LoaderErrorTask(final Activity activity, final View loaderView) {
        this.activity = activity;
        this.loaderView = loaderView;
    }
}
