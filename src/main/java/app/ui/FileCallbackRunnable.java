/*
 * When run, hands the stored file to the stored one-argument callback; a null file skips the call,
 * so the callback never receives null.
 */
package app.ui;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileCallbackRunnable implements Runnable {
    public final File file;
    public final Function1 callback;

    public FileCallbackRunnable(File file, Function1 callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        File file = this.file;
        Function1 callback = this.callback;
        if (file != null) {
            callback.invoke(file);
        }

    }
}
