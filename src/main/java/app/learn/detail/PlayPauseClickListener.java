/*
 * Toggles video playback on the learn player screen with one tap. When the fragment's player is
 * set to play and is in STATE_READY, the tap counts as a pause: the player view is kept visible
 * and onStopPlayingVideo is called. In every other state it hides the play icon and sets
 * playWhenReady to true. Nothing happens if the fragment has no player.
 */
package app.learn.detail;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public PlayPauseClickListener(LearnPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = fragment;
        int i = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExoPlayer player = this$0.player;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            // Both conditions are needed for a pause; for example, playWhenReady true while still
            // buffering falls through to the play branch, which just sets playWhenReady again.
            if (player.getPlayWhenReady()) {
                ExoPlayer currentPlayer = this$0.player;
                Intrinsics.checkNotNull(currentPlayer);
                if (currentPlayer.getPlaybackState() == Player.STATE_READY) {
                    ((PlayerView) this$0._$_findCachedViewById(R.id.player_view_story)).setVisibility(View.VISIBLE);
                    this$0.onStopPlayingVideo();
                    return;
                }
            }
            ((ImageView) this$0._$_findCachedViewById(R.id.playImageView)).setVisibility(View.GONE);
            // The player is read from the fragment again here rather than reused, and a null
            // player returns quietly.
            ExoPlayer currentPlayer = this$0.player;
            if (currentPlayer == null) {
                return;
            }
            currentPlayer.setPlayWhenReady(true);
        }
    }
}
