/*
 * Hides the swipe Lottie animation view of the video fragment when run, doing nothing if the
 * fragment has lost its context.
 */
package app.learn.detail;

import android.view.View;
import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoHideLottieRunnable implements Runnable {
    public final LearnPlayerFragment fragment;

    public VideoHideLottieRunnable(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any exception from the lookup or visibility change is printed and goes no further than
        // this method.
        try {
            if (this$0.getContext() == null) {
                return;
            }
            ((LottieAnimationView) this$0._$_findCachedViewById(R.id.swipeLottie)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
