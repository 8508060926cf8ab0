/*
 * Reports a failed audio-to-video merge for a screen with a progress DialogFragment. run dismisses
 * the dialog when it is attached, not being removed and shown as a dialog, and then shows a long
 * error toast. It touches a fragment and a toast, so it belongs on the main thread.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMergeFailTask implements Runnable {
    public final DialogFragment progressDialog;
    public final Context context;

    @Override
    public final void run() {
        final DialogFragment progressDialog = this.progressDialog;
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        // When any of the three checks fails, the dialog is left as it is and the toast still
        // appears.
        if (!progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog()) {
            progressDialog.dismiss();
        }

        Toast.makeText(context, "Error adding the audio to video", Toast.LENGTH_LONG).show();
    }

    public AudioMergeFailTask(final DialogFragment progressDialog, final Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }
}
