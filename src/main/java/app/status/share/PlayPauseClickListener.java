/*
 * Toggles play and pause on the fragment's player with one click, and does nothing while the
 * fragment has no player.
 */
package app.status.share;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ExoPlayer player = fragment.player;
        if (player != null) {
            // Worked cases: playing and READY gives false (pause). BUFFERING gives false whatever
            // playWhenReady is. Paused in READY, IDLE or ENDED gives true (play).
            boolean play = true;
            if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
                play = false;
            }
            if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                play = false;
            }
            player.setPlayWhenReady(play);
        }
    }

    public PlayPauseClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
