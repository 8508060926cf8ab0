/*
 * Flips slideshow audio through the fragment's presenter on each click, then sets the play/pause
 * icon and the mute label to match the state the presenter reports.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for audio play/pause toggle
 */
public final class AudioToggleClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public AudioToggleClickListener(CreateImageSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CreateImageSlideShowFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Toggle audio playback
        boolean isPlaying = fragment.presenter.togglePlayback();

        // togglePlayback returns the state after the flip, so true means audio is now playing and
        // the label offers muting. requireView throws if the fragment has no view at click time.
        if (isPlaying) {
            // Change to pause icon
            ((ImageView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.imgPlayPauseAudio))
                    .setImageResource(R.drawable.ic_baseline_pause_video);
            ((TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.muteAudio)).setText("Mute Audio");
        } else {
            // Change to play icon
            ((ImageView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.imgPlayPauseAudio))
                    .setImageResource(R.drawable.ic_baseline_play_circle_filled);
            ((TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.muteAudio)).setText("Unmute Audio");
        }
    }
}
