/*
 * Handles taps on the cartoon player of a CartoonPlayerFragment, choosing among restart, pause and
 * resume according to the ExoPlayer's state. Nothing happens while the fragment's player is null.
 */
package app.cartoon.player;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

public final class PlayerClickListener implements View.OnClickListener {
    public final CartoonPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        if (cartoonPlayerFragment.player != null) {
            ExoPlayer player = cartoonPlayerFragment.player;
            kotlin.jvm.internal.Intrinsics.checkNotNull(player);
            Object obj = null;
            // An ended player is restarted through startPlayback rather than resumed, because
            // setting playWhenReady alone would leave it at its end.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                cartoonPlayerFragment.startPlayback();
                return;
            }
            ExoPlayer readyPlayer = cartoonPlayerFragment.player;
            kotlin.jvm.internal.Intrinsics.checkNotNull(readyPlayer);
            if (readyPlayer.getPlayWhenReady()) {
                ExoPlayer statePlayer = cartoonPlayerFragment.player;
                kotlin.jvm.internal.Intrinsics.checkNotNull(statePlayer);
                // A player counts as playing only when it is set to play and is also in
                // STATE_READY. It is then paused through pausePlayer, with player_view_story made
                // visible first.
                if (statePlayer.getPlaybackState() == Player.STATE_READY) {
                    ((PlayerView) cartoonPlayerFragment._$_findCachedViewById(R.id.player_view_story)).setVisibility(View.VISIBLE);
                    cartoonPlayerFragment.pausePlayer();
                    return;
                }
            }
            ((ImageView) cartoonPlayerFragment._$_findCachedViewById(R.id.playImageView)).setVisibility(View.GONE);
            ExoPlayer resumePlayer = cartoonPlayerFragment.player;
            if (resumePlayer != null) {
                obj = resumePlayer;
            }
            // The player field is read again here, so a player cleared by the calls above is
            // skipped instead of dereferenced.
            if (obj != null) {
                ((ExoPlayer) obj).setPlayWhenReady(true);
            }
        }
    }

    public PlayerClickListener(CartoonPlayerFragment owner) {
        this.owner = owner;
    }
}
