/*
 * Reports a failed audio-to-video step: run shows a long toast and then passes null to the stored
 * one-argument callback, so the waiting caller learns that no file was produced.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddAudioErrorTask implements Runnable {
    public final Context context;
    public final Function1 onFileGeneratedCallback;


    @Override
    public final void run() {
        Context context = this.context;
        Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        // Both captured values must be non-null; otherwise run throws here, before the toast
        // appears.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Toast.makeText(context, "Error adding the audio to video", Toast.LENGTH_LONG).show();
        onFileGeneratedCallback.invoke(null);
    }

    public AddAudioErrorTask(Context context, Function1 onFileGeneratedCallback) {
        this.context = context;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}
