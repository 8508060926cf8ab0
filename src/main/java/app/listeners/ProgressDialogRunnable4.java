/*
 * Runnable that shows a progress dialog titled "Processing image" over the background-removal
 * screen, using the activity's support fragment manager.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

public final class ProgressDialogRunnable4 implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final BackgroundRemovalActivity activity;

    public ProgressDialogRunnable4(ProgressDialog2 progressDialog, BackgroundRemovalActivity backgroundRemovalActivity) {
        this.progressDialog = progressDialog;
        this.activity = backgroundRemovalActivity;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        // This is set before show, so back presses and outside taps cannot dismiss the dialog
        // while it is up.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // The arguments carry the title under the "title" key and are attached before the dialog
        // is shown.
        progressDialog.setArguments(bundle);
        progressDialog.show(fragmentActivity.getSupportFragmentManager(), "progressDialog");
    }
}
