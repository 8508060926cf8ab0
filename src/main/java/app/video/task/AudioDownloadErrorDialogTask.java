/*
 * Handles an audio download failure in a flow that shows a progress DialogFragment. run dismisses
 * the dialog when it is safely showing and then shows a long error toast. Unlike
 * AudioDownloadErrorCallbackTask it invokes no callback, so the failure is reported only through
 * the UI.
 */
package app.video.task;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AudioDownloadErrorDialogTask implements Runnable {
    public final DialogFragment progressDialog;
    public final Context context;

    @Override
    public final void run() {
        final DialogFragment progressDialog = this.progressDialog;
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        // Dismisses only when the fragment is attached, is not already being removed and is shown
        // as a dialog; for example, a fragment that is already detached skips dismiss, and only
        // the toast appears.
        if (!progressDialog.isRemoving() && progressDialog.isAdded() && progressDialog.getShowsDialog()) {
            progressDialog.dismiss();
        }

        Toast.makeText(context, "Fail to downloading audio file", Toast.LENGTH_LONG).show();
    }

    public AudioDownloadErrorDialogTask(final DialogFragment progressDialog, final Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }
}
