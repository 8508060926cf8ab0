/*
 * Reports a failed video creation to both the user and the caller: run shows a long toast and then
 * passes null to the one-argument callback, the value that signals no output file.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCreateErrorTask implements Runnable {
    public final Context context;
    public final Function1 onFileGeneratedCallback;


    @Override
    public final void run() {
        Context context = this.context;
        Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        // Context and callback must be non-null, or run throws before the toast.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Toast.makeText(context, "Error while creating the video", Toast.LENGTH_LONG).show();
        onFileGeneratedCallback.invoke(null);
    }

    public VideoCreateErrorTask(Context context, Function1 onFileGeneratedCallback) {
        this.context = context;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}
