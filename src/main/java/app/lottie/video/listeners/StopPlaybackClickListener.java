/*
 * Click handler that removes the chosen audio. When an audio value is set, it clears the value and
 * type, refreshes the audio UI, releases and drops the player, and hides the play/pause control.
 * With no audio value, a tap does nothing.
 */
package app.lottie.video.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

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
      if (activity.audioValue != null) {
         activity.audioValue = null;
         activity.audioType = null;
         // The refresh runs after both fields are null, so the UI is redrawn for the no-audio
         // state.
         activity.refreshAudioUi();
         ExoPlayer player = activity.player;
         if (player != null) {
            player.release();
         }
         // The field is cleared even when no player existed, so it is null after any stop.
         activity.player = null;
         ((LinearLayout) activity._$_findCachedViewById(R.id.playPauseControl)).setVisibility(View.GONE);
      }
   }
}
