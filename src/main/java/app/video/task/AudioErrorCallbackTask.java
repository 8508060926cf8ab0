/*
 * Reports a failed audio-to-video merge by showing a long toast and then invoking the stored
 * callback with null. It must run on a Looper thread, usually the main thread, because of the
 * toast.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AudioErrorCallbackTask implements Runnable {
    public final Context context;
    /**
     * Receives null, not a File, from this task, so its handler has to treat null as the failure
     * signal.
     */
    public final Function1 onFileGeneratedCallback;

    @Override
    public final void run() {
        Context context = this.context;
        Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        // Checking both values first means a null context or callback throws before any toast or
        // callback.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Toast toast = Toast.makeText(context, "Error adding the audio to video", Toast.LENGTH_LONG);
        toast.show();
        onFileGeneratedCallback.invoke((Object) null);
    }

    public AudioErrorCallbackTask(final Context context, final Function1 onFileGeneratedCallback) {
        this.context = context;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}
