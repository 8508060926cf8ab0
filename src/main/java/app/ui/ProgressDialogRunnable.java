/*
 * Shows a non-cancelable Processing image progress dialog in UploadPoliticsBrandFragment's child
 * fragment manager.
 */
package app.ui;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 $dialog;
    public final UploadPoliticsBrandFragment this$0;

    public ProgressDialogRunnable(ProgressDialog2 progressDialog2, UploadPoliticsBrandFragment uploadPoliticsBrandFragment) {
        this.$dialog = progressDialog2;
        this.this$0 = uploadPoliticsBrandFragment;
    }

    @Override
    public final void run() {
        // Back presses and outside touches cannot dismiss it, so it stays until code dismisses it.
        $dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        $dialog.setArguments(bundle);
        // The dialog is tagged progressDialog so it can be found in that manager.
        $dialog.show(this$0.getChildFragmentManager(), "progressDialog");
    }
}
