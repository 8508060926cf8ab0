/*
 * Click handler that opens the audio clip picker from the video maker screen. It passes on two
 * flags derived from the maker's own launch intent and starts the picker for a result under the
 * activity's audio request code.
 */
package app.lottie.video.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class AudioClipClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public AudioClipClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, AudioClipActivity.class);
      intent.putExtra("is_crm_user", activity.getIntent().getBooleanExtra("is_crm_user", false));
      // True when the maker was launched without a template extra; an intent that carries no
      // template extra sends true.
      intent.putExtra("is_custom_template", !activity.getIntent().hasExtra("template"));
      // The request code lets the activity tell this result apart when it comes back.
      activity.startActivityForResult(intent, activity.audioRequestCode);
   }
}
