/*
 * Closes the How to Use screen when its close button is tapped by finishing the activity, which
 * returns the user to the previous screen on the back stack.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.HowToUseActivity;

/**
 * Listener for close button on HowToUse screen.
 */
public final class HowToUseCloseListener implements View.OnClickListener {
    public final HowToUseActivity activity;

    public HowToUseCloseListener(HowToUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
