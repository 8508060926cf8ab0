package app.learn.detail;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.ui.PlayerView;

import o.l.a.c.l1;
import o.l.a.c.m1;
import u.v.c.k_2;

/**
 * Toggles playback of the fragment's player when the play/pause control is tapped. If there is no
 * player, the tap does nothing.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;

    public PlayPauseClickListener(LearnPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = fragment;
        int i = LearnPlayerFragment.DEFAULT_VALUE;
        k_2.f(this$0, "this$0");
        l1 mediaPlayer2 = this$0.player;
        if (mediaPlayer2 != null) {
            k_2.c(mediaPlayer2);
            if (((m1) mediaPlayer2).i()) {
                l1 mediaPlayer22 = this$0.player;
                k_2.c(mediaPlayer22);
                // State 3: the player is ready
                if (((m1) mediaPlayer22).w() == 3) {
                    ((PlayerView) this$0._$_findCachedViewById(R.id.player_view_story)).setVisibility(View.VISIBLE);
                    // The player pauses only when i() is true and w() is 3. Every other state
                    // falls through to the resume path below.
                    this$0.pausePlayback();
                    return;
                }
            }
            ((ImageView) this$0._$_findCachedViewById(R.id.playImageView)).setVisibility(View.GONE);
            // The play icon is already hidden at this point. The player is read again, and
            // r0(true) is applied only if it is still set.
            l1 mediaPlayer23 = this$0.player;
            if (mediaPlayer23 == null) {
                return;
            }
            ((m1) mediaPlayer23).r0(true);
        }
    }
}
