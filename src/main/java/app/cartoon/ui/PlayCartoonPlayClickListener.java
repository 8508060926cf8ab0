/*
 * Click handler for the play image over the cartoon video. When the player is already set to play
 * and is ready, it shows the player view and the loader. Otherwise it hides the play image and
 * tells the player to play when ready. Nothing happens while the activity has no player.
 */
package app.cartoon.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

public final class PlayCartoonPlayClickListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonPlayClickListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ExoPlayer player = activity.player;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            // Both conditions must hold for the first branch; a player that is paused, or set to
            // play but still buffering, falls through and is told to start.
            if (player.getPlayWhenReady()) {
                ExoPlayer readyPlayer = activity.player;
                Intrinsics.checkNotNull(readyPlayer);
                if (readyPlayer.getPlaybackState() == Player.STATE_READY) {
                    ((PlayerView) activity._$_findCachedViewById(R.id.player_view_story)).setVisibility(View.VISIBLE);
                    activity.showLoader();
                    // Returning here keeps the play image on screen and leaves playWhenReady as it
                    // was.
                    return;
                }
            }
            ((ImageView) activity._$_findCachedViewById(R.id.playImageView)).setVisibility(View.GONE);
            // By this point the play image has been hidden; the player is read from the activity
            // again and null-checked before it is told to start.
            ExoPlayer resumedPlayer = activity.player;
            if (resumedPlayer != null) {
                resumedPlayer.setPlayWhenReady(true);
            }
        }
    }
}
