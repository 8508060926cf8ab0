/*
 * Lottie result callback that, once a composition has loaded, posts a CompositionLoader for the
 * video maker onto the main looper after a 300 ms delay.
 */
package app.lottie.video.listeners;

import android.os.Handler;
import android.os.Looper;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class MainThreadResultListener implements LottieListener<LottieComposition> {

   public final LottieVideoMackerActivity activity;

   public MainThreadResultListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
	  this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onResult(LottieComposition composition) {
	  LottieVideoMackerActivity activity = this.activity;
	  Intrinsics.checkNotNullParameter(activity, "this$0");
	  // Because the loader runs on the main looper, it can touch views whatever thread delivered
	  // the result. Each result schedules its own loader.
	  new Handler(Looper.getMainLooper()).postDelayed(new CompositionLoader(activity, composition), 300L);
   }
}
