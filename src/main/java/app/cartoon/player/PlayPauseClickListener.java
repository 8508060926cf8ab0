package app.cartoon.player;

import android.view.View;

import o.l.a.c.l1;
import o.l.a.c.m1;

/**
 * Play/pause button on the cartoon player. It does nothing while the player is null.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final CartoonPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        l1 player = cartoonPlayerFragment.player;
        if (player != null) {
            // r0 gets false when i() is true and w() is 3, or when w() is 2. Otherwise it gets
            // true.
            m1 playerImpl = (m1) player;
            // toggles playback depending on the current player state
            playerImpl.r0((!playerImpl.i() || playerImpl.w() != 3) && playerImpl.w() != 2);
        }
    }

    public PlayPauseClickListener(CartoonPlayerFragment owner) {
        this.owner = owner;
    }
}
