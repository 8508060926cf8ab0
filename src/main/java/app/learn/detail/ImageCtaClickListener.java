/*
 * On a tap of the image screen's call-to-action, schedules ImageCtaRunnable on the main thread 100
 * ms later; the runnable does the logging and navigation.
 */
package app.learn.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCtaClickListener implements View.OnClickListener {
    public final LearnImageFragment fragment;

    public ImageCtaClickListener(LearnImageFragment learnImageFragment) {
        this.fragment = learnImageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnImageFragment this$0 = this.fragment;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A new Handler is made for each tap, so repeated taps queue separate runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ImageCtaRunnable(this$0), 100);
    }
}
