/*
 * Deferred task that closes a progress dialog and then continues the slideshow flow in one of two
 * ways, chosen by a shared boolean holder.
 */
package app.ui;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class DismissDialogRunnable2 implements Runnable {
    public final ProgressDialog2 dialog;
    public final BooleanRef result;
    public final CreateImageSlideShowFragment fragment;
    public DismissDialogRunnable2(ProgressDialog2 dialog, BooleanRef result, CreateImageSlideShowFragment fragment) {
        this.dialog = dialog;
        this.result = result;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        final ProgressDialog2 dialog = this.dialog;
        final BooleanRef result = this.result;
        final CreateImageSlideShowFragment fragment = this.fragment;
        try {
            dialog.dismiss();
            // result is a holder shared with the code that posted this task, so its value is read
            // at run time: true sends imagePaths to onImagePathsSelected, and false shows the
            // preview.
            if (result.element) {
                fragment.onImagePathsSelected(fragment.imagePaths);
            } else {
                fragment.showPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
