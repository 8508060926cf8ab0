package app.ui;

import app.ui.dialog.ProgressDialog2;
import u.v.c.u_2;

/**
 * Closes the progress dialog. Then it either hands imagePaths to the fragment or shows the
 * preview, depending on result.a.
 */
public final class DismissDialogRunnable2 implements Runnable {
    public final ProgressDialog2 dialog;
    public final u_2 result;
    public final CreateImageSlideShowFragment fragment;
    public DismissDialogRunnable2(ProgressDialog2 dialog, u_2 result, CreateImageSlideShowFragment fragment) {
        this.dialog = dialog;
        this.result = result;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        final ProgressDialog2 dialog = this.dialog;
        final u_2 result = this.result;
        final CreateImageSlideShowFragment fragment = this.fragment;
        // All three calls share one catch, so if dismissing fails the follow-up step is skipped
        // and only a stack trace is printed.
        try {
            dialog.dismiss();
            if (result.a) {
                fragment.onImagePathsSelected(fragment.imagePaths);
            } else {
                int i = CreateImageSlideShowFragment.ZERO_INDEX;
                fragment.showPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
