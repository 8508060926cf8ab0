/*
 * Holds a reference to the audio trimmer activity as a PlayerCallback; the class declares no
 * methods of its own.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

import app.audio.trim.PlayerCallback;

public final class AudioTrimmerListener implements PlayerCallback {
    public final AudioTrimmerActivity activity;

    public AudioTrimmerListener(final AudioTrimmerActivity activity) {
        this.activity = activity;
    }
}
