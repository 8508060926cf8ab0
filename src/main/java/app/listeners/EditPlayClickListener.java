/*
 * Click handler for the play button on the edit screen. It clears the paused flag, swaps the play
 * button for the pause button, and sets play-when-ready on the video player and the audio player,
 * each only if that player is present.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditPlayClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditPlayClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is cleared before the buttons are swapped, so the flag and the visible controls
        // agree.
        activity.isPaused = false;
        ((ImageButton) activity.findViewById(R.id.playImageButton)).setVisibility(View.GONE);
        ((ImageButton) activity.findViewById(R.id.pauseImageButton)).setVisibility(View.VISIBLE);
        com.google.android.exoplayer2.ExoPlayer player = activity.videoPlayer;
        // Each player is checked separately, so a screen with only one of them still starts that
        // one. setPlayWhenReady(true) makes a player start as soon as its media is ready.
        if (player != null) {
            Intrinsics.checkNotNull(player);
            ((com.google.android.exoplayer2.ExoPlayer) player).setPlayWhenReady(true);
            com.google.android.exoplayer2.ExoPlayer player2 = activity.videoPlayer;
            Intrinsics.checkNotNull(player2);
            ((com.google.android.exoplayer2.ExoPlayer) player2).getPlaybackState();
        }
        com.google.android.exoplayer2.ExoPlayer player3 = activity.audioPlayer;
        if (player3 != null) {
            Intrinsics.checkNotNull(player3);
            ((com.google.android.exoplayer2.ExoPlayer) player3).setPlayWhenReady(true);
            com.google.android.exoplayer2.ExoPlayer player4 = activity.audioPlayer;
            Intrinsics.checkNotNull(player4);
            ((com.google.android.exoplayer2.ExoPlayer) player4).getPlaybackState();
        }
    }
}
