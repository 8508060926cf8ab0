package app.cartoon.player;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * Play/pause button on the cartoon player. It does nothing while the player is null.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final CartoonPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        ExoPlayer player = cartoonPlayerFragment.player;
        if (player != null) {
            // r0 gets false when i() is true and w() is 3, or when w() is 2. Otherwise it gets
            // true.
            // toggles playback depending on the current player state
            player.setPlayWhenReady((!player.getPlayWhenReady() || player.getPlaybackState() != Player.STATE_READY) && player.getPlaybackState() != Player.STATE_BUFFERING);
        }
    }

    public PlayPauseClickListener(CartoonPlayerFragment owner) {
        this.owner = owner;
    }
}
