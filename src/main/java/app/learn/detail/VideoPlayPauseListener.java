package app.learn.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

public final class VideoPlayPauseListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public VideoPlayPauseListener(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        l1 player = this$0.player;
        // With no player yet, the tap does nothing.
        if (player == null) {
            return;
        }
        // The player must be an m1; the cast throws otherwise.
        m1 mediaPlayer = (m1) player;
        // Toggles playback: stays paused while playing or buffering
        boolean shouldPlay = true;
        // w() == 2 gives false whatever i() returns. w() == 3 gives false only when i() is true.
        // Every other state gives true.
        if (mediaPlayer.i() && mediaPlayer.w() == 3) {
            shouldPlay = false;
        } else if (mediaPlayer.w() == 2) {
            shouldPlay = false;
        }
        mediaPlayer.r0(shouldPlay);
    }
}
