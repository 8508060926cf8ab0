package app.ui.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import u.v.c.k_2;

/**
 * Pushes the current progress value into the bar and the two text views. It is posted to the
 * fragment's handler.
 */
public final class ProgressUpdater implements Runnable {
    public final ProgressDialogFragment fragment;

    public ProgressUpdater(ProgressDialogFragment progressDialogFragment) {
        this.fragment = progressDialogFragment;
    }

    @Override
    public final void run() {
        ProgressDialogFragment progressDialogFragment = this.fragment;
        k_2.f(progressDialogFragment, "this$0");
        // It skips when the bar is gone or the fragment is detached, because the cached views are
        // then unusable.
        if (progressDialogFragment.progressBar != null && progressDialogFragment.getContext() != null) {
            ProgressBar progressBar = progressDialogFragment.progressBar;
            k_2.c(progressBar);
            progressBar.setProgress(progressDialogFragment.progress);
            ((TextView) progressDialogFragment._$_findCachedViewById(R.id.outOfProgressTextView)).setText(progressDialogFragment.progress + "/" + progressDialogFragment.progressBar.getMax());
            ((TextView) progressDialogFragment._$_findCachedViewById(R.id.percentageProgressTextView)).setText(progressDialogFragment.progress + "%");
        }
    }
}
