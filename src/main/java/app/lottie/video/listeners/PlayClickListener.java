/*
 * Click handler that starts playback in the video maker by calling its startPlayback method; it
 * keeps no state of its own.
 */
package app.lottie.video.listeners;

import android.view.View;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class PlayClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public PlayClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      // Throws if the activity given to the constructor was null.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.startPlayback();
   }
}
