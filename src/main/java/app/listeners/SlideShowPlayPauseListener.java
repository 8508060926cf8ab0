/*
 * Flips the slideshow audio through slideShowController.togglePlayback and makes the button match
 * the result. A true result shows the pause icon with the label Mute Audio, and false shows the
 * play icon with Unmute Audio. The icon and text follow only the returned value, so they stay in
 * step with the controller rather than with any earlier state of the button.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.UserSlideShowActivity;

/**
 * Toggles the slideshow audio and updates the button icon and label.
 */
public final class SlideShowPlayPauseListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    public SlideShowPlayPauseListener(UserSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.slideShowController.togglePlayback()) {
            ((ImageView) activity._$_findCachedViewById(R.id.imgPlayPauseAudio)).setImageResource(com.adbanao.R.drawable.ic_baseline_pause_video);
            ((TextView) activity._$_findCachedViewById(R.id.muteAudio)).setText("Mute Audio");
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.imgPlayPauseAudio)).setImageResource(com.adbanao.R.drawable.ic_baseline_play_circle_filled);
            ((TextView) activity._$_findCachedViewById(R.id.muteAudio)).setText("Unmute Audio");
        }
    }
}
