/*
 * Marks the trimmer activity's player as ready and makes its play icon and label fully opaque. It
 * reads and writes the activity's public fields directly.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrimmerShowRunnable implements Runnable {
    public final AudioTrimmerActivity activity;

    public AudioTrimmerShowRunnable(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isPlayerReady = true;
        ImageView playIcon = activity.playIcon;
        // checkNotNull throws if playIcon was never set, so both views must exist before this
        // runs.
        Intrinsics.checkNotNull(playIcon);
        playIcon.setAlpha(1.0F);
        TextView playLabel = activity.playLabel;
        Intrinsics.checkNotNull(playLabel);
        playLabel.setAlpha(1.0F);
    }
}
