/*
 * Starts the Lottie animation in the IntroFragment's view when run.
 */
package app.ui;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class LottiePlayRunnable implements Runnable {
  public final IntroFragment fragment;

  public LottiePlayRunnable(IntroFragment fragmentLifecycle) {
    this.fragment = fragmentLifecycle;
  }

  @Override
  public final void run() {
    IntroFragment fragmentLifecycle = this.fragment;
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");

    // If the view lookup or playback throws, for example because requireView finds no view, the
    // error is printed and the fragment's own playAnimation is called instead.
    try {
      ((LottieAnimationView) fragmentLifecycle.requireView().findViewById(R.id.lottieAnimationView)).playAnimation();
    } catch (Exception e) {
      e.printStackTrace();
      fragmentLifecycle.playAnimation();
    }
  }
}
