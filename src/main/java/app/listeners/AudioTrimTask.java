/*
 * Runnable that trims the activity's current audio at a fixed position, which is captured when the
 * task is built and passed to AudioTrimmerActivity.trimAudio on run.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrimTask implements Runnable {
    public final AudioTrimmerActivity activity;

    public final int position;

    public AudioTrimTask(AudioTrimmerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String audioPath = activity.audioPath;
        // Throws a null-pointer error before any trimming starts if the activity has no audio path
        // yet.
        Intrinsics.checkNotNull(audioPath);
        AudioTrimmerActivity.trimAudio(activity, audioPath, position);
    }
}
