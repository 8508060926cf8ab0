/*
 * Click handler that shows the play/pause control and flips playback: it pauses when the
 * activity's isPlaying flag is set and starts playback otherwise. Before that it logs the image
 * view's current width and the model's width string.
 */
package app.lottie.video.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class PlayPauseToggleClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public PlayPauseToggleClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Log.d("image_view_width",
            Intrinsics.stringPlus("image widht is ",
            Integer.valueOf(((ImageView) activity._$_findCachedViewById(R.id.imageView)).getWidth())));
      LottieVideoModel model = activity.lottieModel;
      // A null model logs the text "lottie width null" instead of failing.
      Log.d("lottie_width", Intrinsics.stringPlus("lottie width ", model == null ? null : model.getWidth()));
      ((LinearLayout) activity._$_findCachedViewById(R.id.playPauseControl)).setVisibility(View.VISIBLE);
      // isPlaying is read at tap time, so the branch follows the state as it was before this call.
      if (activity.isPlaying) {
         activity.pausePlayback();
      } else {
         activity.startPlayback();
      }
   }
}
