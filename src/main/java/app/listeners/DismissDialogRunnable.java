/*
 * Closes the progress dialog and, when a file was produced, hands it to the callback with false as
 * the second argument. Any exception thrown during these steps is caught and ignored.
 */
package app.listeners;

import android.os.Handler;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;
import java.util.Objects;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function2;

/** Dismisses the progress dialog and passes the generated file to the callback. */
public final class DismissDialogRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;

    public final File file;

    public final Function2 callback;

    public final EditActivity activity;

    @Override
    public final void run() {
        try {
            this.progressDialog.dismiss();
            // A null file only dismisses the dialog; the callback is not invoked.
            if (this.file != null) {
                Handler handler = new Handler();
                handler.postDelayed(() -> Objects.requireNonNull(this.activity), 3000L);

                this.callback.invoke(this.file, Boolean.FALSE);
            }
        } catch (Exception e) {
        }
    }

    public DismissDialogRunnable(ProgressDialog2 progressDialog, File file, Function2 callback, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.file = file;
        this.callback = callback;
        this.activity = activity;
    }

}
