/*
 * Runnable that hides the video maker's pause button when run; GONE also takes the button out of
 * the layout, not just out of sight.
 */
package app.lottie.video.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class HidePauseButtonRunnable implements Runnable {
   public final LottieVideoMackerActivity activity;

   public HidePauseButtonRunnable(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void run() {
      LottieVideoMackerActivity activity = this.activity;
      // Throws if built with a null activity; otherwise the button is found through the activity's
      // cached view lookup.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((ImageButton) activity._$_findCachedViewById(R.id.pauseImageButton)).setVisibility(View.GONE);
   }
}
