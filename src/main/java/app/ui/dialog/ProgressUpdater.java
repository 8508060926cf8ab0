/*
 * Runnable that copies a ProgressDialogFragment's progress field into its progress bar and into
 * two text views. One shows the value over the bar's maximum and the other a percentage.
 */
package app.ui.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
    public final ProgressDialogFragment fragment;

    public ProgressUpdater(ProgressDialogFragment progressDialogFragment) {
        this.fragment = progressDialogFragment;
    }

    @Override
    public final void run() {
        ProgressDialogFragment progressDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressDialogFragment, "this$0");
        // The update is skipped when the bar is not set or the fragment is detached, so a post
        // that arrives after closing changes nothing.
        if (progressDialogFragment.progressBar != null && progressDialogFragment.getContext() != null) {
            ProgressBar progressBar = progressDialogFragment.progressBar;
            Intrinsics.checkNotNull(progressBar);
            // With progress 42 and a maximum of 100, the texts read "42/100" and "42%".
            progressBar.setProgress(progressDialogFragment.progress);
            ((TextView) progressDialogFragment.requireView().findViewById(R.id.outOfProgressTextView)).setText(progressDialogFragment.progress + "/" + progressDialogFragment.progressBar.getMax());
            ((TextView) progressDialogFragment.requireView().findViewById(R.id.percentageProgressTextView)).setText(progressDialogFragment.progress + "%");
        }
    }
}
