/*
 * Closes the progress dialog and then passes the item list to a Kotlin callback, in that order, so
 * the dialog is already dismissed when the callback runs.
 */
package app.contentcreator.listeners;

import java.util.ArrayList;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function1;

public final class DismissCallbackRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final Function1 callback;
    public final ArrayList items;

    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        Function1 callback = this.callback;
        ArrayList items = this.items;
        dialog.dismiss();
        // The callback gets the very list instance given to the constructor.
        callback.invoke(items);
    }

    public DismissCallbackRunnable(ProgressDialog2 dialog, Function1 callback, ArrayList items) {
        this.dialog = dialog;
        this.callback = callback;
        this.items = items;
    }
}
