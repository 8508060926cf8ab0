/*
 * Closes the story download screen on click by calling finish directly, so no back handling the
 * activity defines is run and no result is set here.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.StoryDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryDownloadCloseClickListener implements View.OnClickListener {
    public final StoryDownloadActivity activity;

    public StoryDownloadCloseClickListener(StoryDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
