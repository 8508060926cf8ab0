/*
 * When tapped, removes the background audio the user selected on the edit screen. It stops and
 * releases the music player and clears the selection. For video sources it also drops the video's
 * own audio, releases the audio player and reloads the media. For other sources it only hides the
 * play/pause control. If no audio is selected, the tap does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class EditPlaybackToggleListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.selectedAudio != null) {
            activity.selectedAudio = null;
            activity.selectedAudioUri = null;
            ExoPlayer musicPlayer = activity.musicPlayer;
            if (musicPlayer != null) {
                Intrinsics.checkNotNull(musicPlayer);
                // setPlayWhenReady(false) pauses output before the player is released below.
                musicPlayer.setPlayWhenReady(false);
                ExoPlayer stoppingPlayer = activity.musicPlayer;
                Intrinsics.checkNotNull(stoppingPlayer);
                stoppingPlayer.getPlaybackState();
            }
            ExoPlayer releasingPlayer = activity.musicPlayer;
            if (releasingPlayer != null) {
                releasingPlayer.release();
            }
            // Clearing the field keeps later code from reusing the released player.
            activity.musicPlayer = null;
            // Both "video_path" and "video" sources take this branch, and its return skips hiding
            // playPauseControl.
            if (Intrinsics.areEqual(activity.sourceType, "video_path") || Intrinsics.areEqual(activity.sourceType, "video")) {
                activity.audioRemoved = true;
                activity.resetAudioState();
                ExoPlayer audioPlayer = activity.audioPlayer;
                // checkNotNull throws if audioPlayer is null, so a video source must already have
                // its audio player when this is tapped.
                Intrinsics.checkNotNull(audioPlayer);
                audioPlayer.release();
                activity.audioPlayer = null;
                ((ImageView) activity.findViewById(R.id.deleteAudioButton)).setVisibility(View.GONE);
                String mediaPath = activity.mediaPath;
                Intrinsics.checkNotNull(mediaPath);
                // The second argument is true only for "video_path", which tells loadMedia what
                // kind of source mediaPath is.
                activity.loadMedia(mediaPath, Intrinsics.areEqual(activity.sourceType, "video_path"));
                return;
            }
            ((LinearLayout) activity.findViewById(R.id.playPauseControl)).setVisibility(View.GONE);
        }
    }

    public EditPlaybackToggleListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
