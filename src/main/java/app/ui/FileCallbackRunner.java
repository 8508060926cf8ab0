/*
 * When run, hands the stored file to the callback. A null file skips the call, and the callback
 * itself is expected to be non-null.
 */
package app.ui;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileCallbackRunner implements java.lang.Runnable {
    public final File file;
    public final Function1<? super File, Unit> callback;

    public FileCallbackRunner(File file, Function1<? super File, Unit> callback) {
        this.file = file;
        this.callback = callback;
    }

    @java.lang.Override
    public final void run() {
        File file = this.file;
        Function1<? super File, Unit> callback = this.callback;
        if (file != null) {
            // The Unit that the callback returns is discarded.
            callback.invoke(file);
        }
    }
}
