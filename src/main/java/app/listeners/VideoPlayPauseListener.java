/*
 * On each click, switches the edit screen's video sticker between playing and paused, and updates
 * the button's label and icon to name the action the next click will take.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

public final class VideoPlayPauseListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View v) {
        // The branch follows the player's current state rather than a stored flag, so the button
        // stays correct even if playback changed some other way.
        if (activity.videoStickerView.isPlaying()) {
            activity.videoStickerView.pause();
            ((TextView) activity._$_findCachedViewById(R.id.playPauseTextView)).setText("Play");
            ((ImageView) activity._$_findCachedViewById(R.id.playPauseImageView))
                    .setImageResource(com.adbanao.R.drawable.ic_baseline_play_circle_filled);
        } else {
            // While paused, a click starts playback and sets the label to "Pause" with a pause
            // icon; the other branch does the reverse with "Play".
            activity.videoStickerView.play();
            ((TextView) activity._$_findCachedViewById(R.id.playPauseTextView)).setText("Pause");
            ((ImageView) activity._$_findCachedViewById(R.id.playPauseImageView))
                    .setImageResource(com.adbanao.R.drawable.ic_baseline_pause_video);
        }
    }

    public VideoPlayPauseListener(EditActivity activity) {
        this.activity = activity;
    }
}
