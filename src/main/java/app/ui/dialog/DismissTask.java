/*
 * Runnable that closes a ProgressDialogFragment, but only when it is attached, visible and its
 * progressEnabled flag is set.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissTask implements Runnable {
    public final ProgressDialogFragment fragment;

    public DismissTask(ProgressDialogFragment progressDialogFragment) {
        this.fragment = progressDialogFragment;
    }

    @Override
    public final void run() {
        ProgressDialogFragment progressDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressDialogFragment, "this$0");
        // Any exception from the checks or from dismissal is caught and dropped, so a task that
        // runs late cannot throw out of run.
        try {
            if (progressDialogFragment.getContext() != null && progressDialogFragment.isVisible() && progressDialogFragment.progressEnabled) {
                progressDialogFragment.dismiss();
            }
        } catch (Exception unused) {
        }
    }
}
