/*
 * Toggles playback of the audio dialog's media player and swaps the button icon to match. While
 * audio is playing, the button shows the play icon and the player pauses. Otherwise it shows the
 * pause icon, seeks to the current position, and starts. With no player the tap is ignored.
 */
package app.ui.dialog;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.adbanao.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayAudioDialog dialog;

    public PlayPauseClickListener(PlayAudioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        PlayAudioDialog dialog = this.dialog;
        MediaPlayer mediaPlayer = dialog.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            ((ImageView) dialog._$_findCachedViewById(com.alvovan.adbanao.R.id.playPauseButton))
                    .setImageResource(R.drawable.ic_baseline_play_circle_filled);
            MediaPlayer player = dialog.mediaPlayer;
            if (player != null) {
                player.pause();
            }
        } else {
            ((ImageView) dialog._$_findCachedViewById(com.alvovan.adbanao.R.id.playPauseButton))
                    .setImageResource(R.drawable.ic_baseline_pause_video);
            // The position, in milliseconds, is read and logged before playback resumes from it.
            int currentPosition = dialog.mediaPlayer.getCurrentPosition();
            Log.d("DialogPlayAudio", "length " + currentPosition);
            dialog.mediaPlayer.seekTo(currentPosition);
            dialog.mediaPlayer.start();
        }
    }
}
