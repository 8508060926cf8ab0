/*
 * When run, passes a file to a callback; it does nothing if the file is null, and a null callback
 * makes the parameter check throw.
 */
package app.listeners;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final File file;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        if (file != null) {
            callback.invoke(file);
        }
    }

    public FileCallbackRunnable(File file, Function1 callback) {
        this.file = file;
        this.callback = callback;
    }
}
