package app.cartoon.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;
import o.l.a.c.l1;
import o.l.a.c.m1;

/**
 * Click handler for the play image. Nothing happens when the activity has no player.
 */
public final class PlayCartoonPlayClickListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonPlayClickListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity this_with = this.activity;
        int requestCode = PlayCartoonVideoActivity.requestCode;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        l1 player = this_with.player;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            // When i() holds and w() is 3, it only makes the player view visible and shows the
            // loader, leaving the player untouched.
            if (((m1) player).i()) {
                l1 readyPlayer = this_with.player;
                Intrinsics.checkNotNull(readyPlayer);
                if (((m1) readyPlayer).w() == 3) {
                    ((PlayerView) this_with._$_findCachedViewById(R.id.player_view_story)).setVisibility(0);
                    this_with.showLoader();
                    return;
                }
            }
            ((ImageView) this_with._$_findCachedViewById(R.id.playImageView)).setVisibility(8);
            // Otherwise the play image is set to GONE and r0 is given true. The player field is
            // checked for null again before that call.
            l1 resumedPlayer = this_with.player;
            if (resumedPlayer != null) {
                ((m1) resumedPlayer).r0(true);
            }
        }
    }
}
