package app.cartoon.ui;

import android.view.View;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

/**
 * Does nothing until the activity has a player.
 */
public final class PlayCartoonPlayPauseListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonPlayPauseListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    // Toggles playback: pauses when playing and ready, otherwise starts unless buffering.
    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity this_with = this.activity;
        int requestCode = PlayCartoonVideoActivity.requestCode;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        l1 player = this_with.player;
        if (player != null) {
            m1 currentPlayer = (m1) player;
            // Passes false when i() holds and w() is 3, or when w() is 2. It passes true in every
            // other case.
            currentPlayer.r0((!currentPlayer.i() || currentPlayer.w() != 3) && currentPlayer.w() != 2);
        }
    }
}
