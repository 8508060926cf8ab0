/*
 * On a tap of the video screen's call-to-action, stops playback through the fragment and then
 * schedules VideoCtaRunnable on the main thread 100 ms later.
 */
package app.learn.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCtaClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public VideoCtaClickListener(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The stop is requested before the delay, so it happens whatever the runnable then does.
        this$0.onStopPlayingVideo();
        new Handler(Looper.getMainLooper()).postDelayed(new VideoCtaRunnable(this$0), 100);
    }
}
