package app.status.share;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.ui.PlayerView;
import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

/**
 * The fragment's player can be null, and then nothing happens.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        l1 player = fragment.player;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            // When i() holds and w() is 3, the player view is shown and resetPlaybackUi runs. The
            // method then returns without calling r0.
            if (((m1) player).i()) {
                l1 currentPlayer = fragment.player;
                Intrinsics.checkNotNull(currentPlayer);
                if (((m1) currentPlayer).w() == 3) {
                    ((PlayerView) fragment._$_findCachedViewById(R.id.player_view_story)).setVisibility(0);
                    fragment.resetPlaybackUi();
                    return;
                }
            }
            ((ImageView) fragment._$_findCachedViewById(R.id.playImageView)).setVisibility(8);
            l1 currentPlayer = fragment.player;
            if (currentPlayer != null) {
                ((m1) currentPlayer).r0(true);
            }
        }
    }

    public PlayClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
