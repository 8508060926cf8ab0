/*
 * Runnable that shows the activity's shared helper dialog as a non-cancelable progress dialog
 * titled Processing image, under the tag progressDialog.
 */
package app.lottie.video.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class ProgressDialogRunnable implements Runnable {
   public final LottieVideoMackerActivity activity;

   public ProgressDialogRunnable(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void run() {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The same helper instance is reused, so settings made here stay on it for later shows.
      activity.helper.setCancelable(false);
      Bundle bundle = new Bundle();
      bundle.putString("title", "Processing image");
      // Arguments are set before show so the dialog has its title when it is created.
      activity.helper.setArguments(bundle);
      activity.helper.show(activity.getSupportFragmentManager(), "progressDialog");
   }
}
