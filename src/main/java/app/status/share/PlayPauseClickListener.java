package app.status.share;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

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
        l1 player = fragment.player;
        if (player != null) {
            m1 simpleExoPlayer = (m1) player;
            // r0 gets false when i() holds and w() is 3, or when w() is 2. Every other combination
            // passes true.
            boolean play = true;
            if (simpleExoPlayer.i() && simpleExoPlayer.w() == 3) {
                play = false;
            }
            if (simpleExoPlayer.w() == 2) {
                play = false;
            }
            simpleExoPlayer.r0(play);
        }
    }

    public PlayPauseClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
