package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditPlayClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditPlayClickListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        EditActivity this$0 = this.activity;
        int i = EditActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Marks playback as running and swaps the play button (GONE) for the pause button
        // (VISIBLE).
        this$0.isPaused = false;
        ((ImageButton) this$0._$_findCachedViewById(R.id.playImageButton)).setVisibility(8);
        ((ImageButton) this$0._$_findCachedViewById(R.id.pauseImageButton)).setVisibility(0);
        // The video and audio players are handled separately and either may be absent; a null
        // player is skipped, so audio can play without video.
        o.l.a.c.l1 player = this$0.videoPlayer;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            ((o.l.a.c.m1) player).r0(true);
            o.l.a.c.l1 player2 = this$0.videoPlayer;
            Intrinsics.checkNotNull(player2);
            ((o.l.a.c.m1) player2).w();
        }
        o.l.a.c.l1 player3 = this$0.audioPlayer;
        if (player3 != null) {
            Intrinsics.checkNotNull(player3);
            ((o.l.a.c.m1) player3).r0(true);
            o.l.a.c.l1 player4 = this$0.audioPlayer;
            Intrinsics.checkNotNull(player4);
            ((o.l.a.c.m1) player4).w();
        }
    }
}
