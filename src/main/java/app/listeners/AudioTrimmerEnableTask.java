/*
 * Runnable that re-enables the audio trimmer's choose control by setting the activity's isEnable
 * flag and restoring the choose view to full opacity.
 */
package app.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

import java.util.Objects;

public final class AudioTrimmerEnableTask implements Runnable {
    public final AudioTrimmerActivity activity;

    public AudioTrimmerEnableTask(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isEnable = true;
        ImageView chooseView = activity.chooseView;
        // If chooseView is unset this throws, but isEnable has already been set to true.
        Objects.requireNonNull(chooseView);
        chooseView.setAlpha(1f);
    }
}
