/*
 * Copies ProgressDialog2's current progress value into its progress bar and two text views.
 * ProgressIncrementRunnable posts it to the dialog's handler after each step, so these view
 * updates run on that handler's thread and not on the counting thread.
 */
package app.ui.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovan.adbanao.R;

public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressDialog2 dialog;

    public ProgressUpdateRunnable(final ProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Skips the update when the bar is missing or the fragment has no context, because a
        // posted runnable can run after the dialog has gone away.
        if (this.dialog.progressBar != null && this.dialog.getContext() != null) {
            ProgressBar progressBar = this.dialog.progressBar;
            progressBar.setProgress(this.dialog.progress);
            TextView outOfProgressView = (TextView) this.dialog._$_findCachedViewById(R.id.outOfProgressTextView);
            int progress = this.dialog.progress;
            ProgressBar currentProgressBar = this.dialog.progressBar;
            // For progress 40 and a bar maximum of 100, this shows "40/100", and the next line
            // shows "40%".
            outOfProgressView.setText(progress + "/" + currentProgressBar.getMax());
            ((TextView) this.dialog._$_findCachedViewById(R.id.percentageProgressTextView)).setText(this.dialog.progress + "%");
        }
    }
}
