package app.listeners;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Invokes the callback with the file. When the file is null the callback is never invoked, so the
 * caller gets no signal.
 */
public final class FileCallbackRunnable implements Runnable {
    public final l_2 $callback;
    public final File $file;

    @Override
    public final void run() {
        File file = this.$file;
        l_2 callback = this.$callback;
        k_2.f(callback, "$callback");
        if (file != null) {
            callback.invoke(file);
        }
    }

    public FileCallbackRunnable(File file, l_2 callback) {
        this.$file = file;
        this.$callback = callback;
    }
}
