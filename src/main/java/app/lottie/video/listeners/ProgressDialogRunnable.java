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
      activity.progressDialog.setCancelable(false);
      Bundle bundle = new Bundle();
      bundle.putString("title", "Processing image");
      activity.progressDialog.setArguments(bundle);
      activity.progressDialog.show(activity.getSupportFragmentManager(), "progressDialog");
   }
}
