/*
 * Each run hands straight to the trimmer activity's updatePlayback; the runnable holds no state of
 * its own.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioTrimmerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrimmerRunnable implements Runnable {

    public final AudioTrimmerActivity activity;

    public AudioTrimmerRunnable(AudioTrimmerActivity audioTrimmerActivity) {
        this.activity = audioTrimmerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This throws if the runnable was built with a null activity, so the failure shows here
        // and not inside updatePlayback.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updatePlayback();
    }
}
