/*
 * Forwards a tap to the held activity's onBackPressed, so the button behaves like the system back
 * key for that screen.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BackgroundActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonClickListener implements View.OnClickListener {
    public final BackgroundActivity activity;

    public BackButtonClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
