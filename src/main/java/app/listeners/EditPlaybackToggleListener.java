package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Removes the selected background audio. It does nothing when no audio is selected.
 */
public final class EditPlaybackToggleListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.activity;
        Intrinsics.checkNotNullParameter(editActivity, "this$0");
        if (editActivity.selectedAudio != null) {
            editActivity.selectedAudio = null;
            editActivity.selectedAudioUri = null;
            ExoPlayer musicPlayer = editActivity.musicPlayer;
            if (musicPlayer != null) {
                Intrinsics.checkNotNull(musicPlayer);
                musicPlayer.setPlayWhenReady(false);
                ExoPlayer stoppingPlayer = editActivity.musicPlayer;
                Intrinsics.checkNotNull(stoppingPlayer);
                stoppingPlayer.getPlaybackState();
            }
            // The music player is released and the field set to null, so no released instance is
            // reused.
            ExoPlayer releasingPlayer = editActivity.musicPlayer;
            if (releasingPlayer != null) {
                releasingPlayer.release();
            }
            editActivity.musicPlayer = null;
            // For video sources the video's own audio is dropped too. audioPlayer is released
            // without a null check, so it must exist for these source types.
            if (Intrinsics.areEqual(editActivity.sourceType, "video_path") || Intrinsics.areEqual(editActivity.sourceType, "video")) {
                editActivity.audioRemoved = true;
                editActivity.resetAudioState();
                ExoPlayer audioPlayer = editActivity.audioPlayer;
                Intrinsics.checkNotNull(audioPlayer);
                audioPlayer.release();
                editActivity.audioPlayer = null;
                ((ImageView) editActivity.findViewById(R.id.deleteAudioButton)).setVisibility(View.GONE);
                String str = editActivity.mediaPath;
                Intrinsics.checkNotNull(str);
                // The second argument is true only for "video_path" and false for "video".
                editActivity.loadMedia(str, Intrinsics.areEqual(editActivity.sourceType, "video_path"));
                return;
            }
            ((LinearLayout) editActivity.findViewById(R.id.playPauseControl)).setVisibility(View.GONE);
        }
    }

    public EditPlaybackToggleListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
