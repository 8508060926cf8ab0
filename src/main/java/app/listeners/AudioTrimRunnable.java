/*
 * Holds an activity, a path and a position fixed at construction and, when run, passes them
 * unchanged to the static AudioTrimmerActivity.trimAudio.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

public final class AudioTrimRunnable implements Runnable {

    public final AudioTrimmerActivity activity;
    public final String path;
    public final int position;

    public AudioTrimRunnable(AudioTrimmerActivity activity, String path, int position) {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void run() {
        AudioTrimmerActivity.trimAudio(activity, path, position);
    }
}
