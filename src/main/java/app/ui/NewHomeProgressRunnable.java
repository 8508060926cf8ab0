/*
 * Shows a non-cancelable progress dialog titled Processing image in NewHomeFragment's child
 * fragment manager.
 */
package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import app.ui.dialog.ProgressDialog2;

public final class NewHomeProgressRunnable implements Runnable {
    public final ProgressDialog2 $dialog;
    public final NewHomeFragment this$0;

    public NewHomeProgressRunnable(ProgressDialog2 progressDialog2, NewHomeFragment newHomeFragment) {
        this.$dialog = progressDialog2;
        this.this$0 = newHomeFragment;
    }

    @Override
    public final void run() {
        $dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // The title travels in the arguments, which are set before show because a fragment's
        // arguments cannot change once its state is saved.
        $dialog.setArguments(bundle);
        // The tag progressDialog lets the dialog be found later in that manager.
        $dialog.show(this$0.getChildFragmentManager(), "progressDialog");
    }
}
