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
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Marks playback as running and swaps the play button (GONE) for the pause button
        // (VISIBLE).
        this$0.isPaused = false;
        ((ImageButton) this$0.findViewById(R.id.playImageButton)).setVisibility(View.GONE);
        ((ImageButton) this$0.findViewById(R.id.pauseImageButton)).setVisibility(View.VISIBLE);
        // The video and audio players are handled separately and either may be absent; a null
        // player is skipped, so audio can play without video.
        com.google.android.exoplayer2.ExoPlayer player = this$0.videoPlayer;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            ((com.google.android.exoplayer2.ExoPlayer) player).setPlayWhenReady(true);
            com.google.android.exoplayer2.ExoPlayer player2 = this$0.videoPlayer;
            Intrinsics.checkNotNull(player2);
            ((com.google.android.exoplayer2.ExoPlayer) player2).getPlaybackState();
        }
        com.google.android.exoplayer2.ExoPlayer player3 = this$0.audioPlayer;
        if (player3 != null) {
            Intrinsics.checkNotNull(player3);
            ((com.google.android.exoplayer2.ExoPlayer) player3).setPlayWhenReady(true);
            com.google.android.exoplayer2.ExoPlayer player4 = this$0.audioPlayer;
            Intrinsics.checkNotNull(player4);
            ((com.google.android.exoplayer2.ExoPlayer) player4).getPlaybackState();
        }
    }
}
