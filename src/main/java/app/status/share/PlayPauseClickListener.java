package app.status.share;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Toggles r0 on the fragment's player and does nothing while the player is null.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ExoPlayer player = fragment.player;
        if (player != null) {
            ExoPlayer simpleExoPlayer = (ExoPlayer) player;
            // r0 gets false when i() holds and w() is 3, or when w() is 2. Every other combination
            // passes true.
            boolean play = true;
            if (simpleExoPlayer.getPlayWhenReady() && simpleExoPlayer.getPlaybackState() == 3) {
                play = false;
            }
            if (simpleExoPlayer.getPlaybackState() == 2) {
                play = false;
            }
            simpleExoPlayer.setPlayWhenReady(play);
        }
    }

    public PlayPauseClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
