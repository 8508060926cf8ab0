/*
 * Reports a failed video creation: run shows a long toast using the stored activity and then sets
 * the loader view GONE.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class CreateVideoErrorTask implements Runnable {
    public final Activity activity;
    public final View loaderView;

    @Override
    public final void run() {
        Activity activity = this.activity;
        View loaderView = this.loaderView;
        // Only the loader view is checked for null; the activity goes to the toast as given.
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Toast.makeText(activity, "Error creating the video", Toast.LENGTH_LONG).show();
        loaderView.setVisibility(View.GONE);
    }

    public CreateVideoErrorTask(Activity activity, View loaderView) {
        this.activity = activity;
        this.loaderView = loaderView;
    }
}
