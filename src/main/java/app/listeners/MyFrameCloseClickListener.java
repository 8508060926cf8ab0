/*
 * Click handler that closes the frame screen by finishing its activity. The clicked view is not
 * used.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MyFrameActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyFrameCloseClickListener implements View.OnClickListener {
    public final MyFrameActivity activity;

    public MyFrameCloseClickListener(MyFrameActivity myFrameActivity) {
        this.activity = myFrameActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
