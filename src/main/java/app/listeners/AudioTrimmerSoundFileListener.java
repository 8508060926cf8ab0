/*
 * Keeps a reference to an audio trimmer activity as a SoundFile.Listener, and adds no callback
 * logic of its own beyond storing that activity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;
import com.alvovan.adbanao.util.customAudioViews.SoundFile;

public final class AudioTrimmerSoundFileListener implements SoundFile.Listener {
    public final AudioTrimmerActivity activity;

    public AudioTrimmerSoundFileListener(AudioTrimmerActivity audioTrimmerActivity) {
        this.activity = audioTrimmerActivity;
    }
}
