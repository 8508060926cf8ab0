/*
 * Flips the video fragment's player between playing and paused on each tap; nothing happens before
 * the fragment has a player.
 */
package app.learn.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class VideoPlayPauseListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public VideoPlayPauseListener(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExoPlayer player = this$0.player;
        if (player == null) {
            return;
        }
        // Toggles playback: stays paused while playing or buffering
        boolean shouldPlay = true;
        // Playing means playWhenReady is set and the state is READY, and that pauses; a buffering
        // player is also paused. Any other case requests play, e.g. playWhenReady false in READY
        // gives true and playback resumes.
        if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
            shouldPlay = false;
        } else if (player.getPlaybackState() == Player.STATE_BUFFERING) {
            shouldPlay = false;
        }
        player.setPlayWhenReady(shouldPlay);
    }
}
