package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import o.l.a.c.l1;
import o.l.a.c.m1;
import u.v.c.k_2;

/**
 * Removes the selected background audio. It does nothing when no audio is selected.
 */
public final class EditPlaybackToggleListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.activity;
        int requestCode = EditActivity.requestCode;
        k_2.f(editActivity, "this$0");
        if (editActivity.selectedAudio != null) {
            editActivity.selectedAudio = null;
            editActivity.selectedAudioUri = null;
            l1 musicPlayer = editActivity.musicPlayer;
            if (musicPlayer != null) {
                k_2.c(musicPlayer);
                ((m1) musicPlayer).r0(false);
                l1 stoppingPlayer = editActivity.musicPlayer;
                k_2.c(stoppingPlayer);
                ((m1) stoppingPlayer).w();
            }
            // The music player is released and the field set to null, so no released instance is
            // reused.
            l1 releasingPlayer = editActivity.musicPlayer;
            if (releasingPlayer != null) {
                ((m1) releasingPlayer).release();
            }
            editActivity.musicPlayer = null;
            // For video sources the video's own audio is dropped too. audioPlayer is released
            // without a null check, so it must exist for these source types.
            if (k_2.a(editActivity.sourceType, "video_path") || k_2.a(editActivity.sourceType, "video")) {
                editActivity.audioRemoved = true;
                editActivity.resetAudioState();
                l1 audioPlayer = editActivity.audioPlayer;
                k_2.c(audioPlayer);
                ((m1) audioPlayer).release();
                editActivity.audioPlayer = null;
                ((ImageView) editActivity._$_findCachedViewById(R.id.deleteAudioButton)).setVisibility(8);
                String str = editActivity.mediaPath;
                k_2.c(str);
                // The second argument is true only for "video_path" and false for "video".
                editActivity.loadMedia(str, k_2.a(editActivity.sourceType, "video_path"));
                return;
            }
            ((LinearLayout) editActivity._$_findCachedViewById(R.id.playPauseControl)).setVisibility(8);
        }
    }

    public EditPlaybackToggleListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
