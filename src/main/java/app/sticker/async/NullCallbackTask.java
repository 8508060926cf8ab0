/*
 * A task that calls its callback with null when run, reporting no result.
 */
package app.sticker.async;

import kotlin.jvm.functions.Function1;

public final class NullCallbackTask implements Runnable {
    public final Function1 callback;

    public NullCallbackTask(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Function1 callback = this.callback;
        callback.invoke(null);
    }
}
