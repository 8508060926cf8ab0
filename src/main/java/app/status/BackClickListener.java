/*
 * Closes the status details screen when the clicked view fires, by calling finish on the activity
 * passed at construction; the view argument is never read, so any view can share one instance.
 */
package app.status;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final StatusDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = StatusDetailsActivity.START_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public BackClickListener(StatusDetailsActivity statusDetailsActivity) {
        this.activity = statusDetailsActivity;
    }
}
