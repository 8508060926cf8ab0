package app.cartoon.player;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.ui.PlayerView;

import o.l.a.c.l1;
import o.l.a.c.m1;

/**
 * Tap on the player area. When w() is 4 it calls startPlayback. When i() is true and w() is 3 it
 * pauses. Otherwise it hides the play icon and calls r0(true).
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final CartoonPlayerFragment owner;

    @Override
    public final void onClick(View view) {
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        if (cartoonPlayerFragment.player != null) {
            l1 player = cartoonPlayerFragment.player;
            u.v.c.k_2.c(player);
            Object obj = null;
            if (((m1) player).w() == 4) {
                cartoonPlayerFragment.startPlayback();
                return;
            }
            l1 readyPlayer = cartoonPlayerFragment.player;
            u.v.c.k_2.c(readyPlayer);
            if (((m1) readyPlayer).i()) {
                l1 statePlayer = cartoonPlayerFragment.player;
                u.v.c.k_2.c(statePlayer);
                if (((m1) statePlayer).w() == 3) {
                    ((PlayerView) cartoonPlayerFragment._$_findCachedViewById(R.id.player_view_story)).setVisibility(0);
                    cartoonPlayerFragment.pausePlayer();
                    return;
                }
            }
            ((ImageView) cartoonPlayerFragment._$_findCachedViewById(R.id.playImageView)).setVisibility(8);
            // The player field is read and null-checked again instead of reusing the earlier
            // local.
            l1 resumePlayer = cartoonPlayerFragment.player;
            if (resumePlayer != null) {
                obj = (m1) resumePlayer;
            }
            if (obj != null) {
                ((m1) obj).r0(true);
            }
        }
    }

    public PlayerClickListener(CartoonPlayerFragment owner) {
        this.owner = owner;
    }
}
