package app.lottie.video.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

/** @noinspection ALL*/

public final class StopPlaybackClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public StopPlaybackClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (activity.audioPath != null) {
         activity.audioPath = null;
         activity.audioTitle = null;
         // The refresh runs after the path and title are cleared, so it shows no track.
         activity.refreshAudioUi();
         l1 player = activity.audioPlayer;
         if (player != null) {
            ((m1) player).release();
         }
         // The player is released before its reference is dropped. The play/pause control is then
         // hidden with GONE.
         activity.audioPlayer = null;
         ((LinearLayout) activity._$_findCachedViewById(R.id.playPauseControl)).setVisibility(8);
      }
   }
}
