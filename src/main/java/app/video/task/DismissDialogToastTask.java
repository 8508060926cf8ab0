/*
 * Closes a VideoCreatingDialog and shows a long video-creation error toast. Any exception from
 * those two steps is caught and printed, so reporting the failure cannot itself end the calling
 * thread with an exception.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import app.ui.dialog.VideoCreatingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogToastTask implements Runnable {
    public final VideoCreatingDialog dialog;
    public final Context context;

    @Override
    public final void run() {
        final VideoCreatingDialog dialog = this.dialog;
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$context");

        // Dismiss and toast share one try block, so if dismiss throws, the toast is skipped and
        // only the stack trace is printed.
        try {
            dialog.dismiss();
            Toast.makeText(context, "error creating video", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DismissDialogToastTask(final VideoCreatingDialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
