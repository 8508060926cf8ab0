/*
 * Runnable that sets the video maker's backPressedOnce flag back to false when run, so the code
 * that posts it decides how long a back press stays recorded.
 */
package app.lottie.video.listeners;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class ClearBusyFlagRunnable implements Runnable {
   /**
    * The activity whose flag is cleared, held for as long as this runnable lives.
    */
   public final LottieVideoMackerActivity activity;

   public ClearBusyFlagRunnable(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void run() {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.backPressedOnce = false;
   }
}
