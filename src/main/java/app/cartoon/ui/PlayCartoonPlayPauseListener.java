/*
 * Click handler that flips the cartoon video player's playWhenReady flag and does nothing when the
 * activity has no player.
 */
package app.cartoon.ui;

import android.view.View;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class PlayCartoonPlayPauseListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonPlayPauseListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    // Toggles playback: pauses when playing and ready, otherwise starts unless buffering.
    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ExoPlayer player = activity.player;
        if (player != null) {
            // Worked cases: playing and READY gives false, a pause; paused and READY gives true;
            // any BUFFERING state gives false, so a click while buffering pauses; paused and ENDED
            // gives true.
            player.setPlayWhenReady((!player.getPlayWhenReady() || player.getPlaybackState() != Player.STATE_READY) && player.getPlaybackState() != Player.STATE_BUFFERING);
        }
    }
}
