/*
 * Closes the My Designs screen when its close button is tapped by finishing the activity, which
 * returns the user to the previous screen on the back stack.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.MyDesignsActivity;

/**
 * Listener for close button on MyDesigns screen.
 */
public final class MyDesignsCloseListener implements View.OnClickListener {
    public final MyDesignsActivity activity;

    public MyDesignsCloseListener(MyDesignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
