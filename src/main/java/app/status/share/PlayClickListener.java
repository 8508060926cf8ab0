/*
 * Handles taps on the play control. When the player is already playing (playWhenReady set and
 * state READY), the player view is made visible and the fragment's resetPlaybackUi runs. In any
 * other state the play icon is hidden and playback is requested. A fragment with no player ignores
 * the tap.
 */
package app.status.share;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

public final class PlayClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ExoPlayer player = fragment.player;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            // Both conditions must hold, so a player that is set to play but is still buffering or
            // has ended falls through to the play branch below.
            if (player.getPlayWhenReady()) {
                ExoPlayer currentPlayer = fragment.player;
                Intrinsics.checkNotNull(currentPlayer);
                if (currentPlayer.getPlaybackState() == Player.STATE_READY) {
                    ((PlayerView) fragment._$_findCachedViewById(R.id.player_view_story)).setVisibility(View.VISIBLE);
                    fragment.resetPlaybackUi();
                    return;
                }
            }
            ((ImageView) fragment._$_findCachedViewById(R.id.playImageView)).setVisibility(View.GONE);
            ExoPlayer currentPlayer = fragment.player;
            if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(true);
            }
        }
    }

    public PlayClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
