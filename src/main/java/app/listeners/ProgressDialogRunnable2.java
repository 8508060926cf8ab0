/*
 * Shows a progress dialog titled "Processing image" over the user slideshow screen when run. The
 * dialog cannot be cancelled and is added through the activity's support fragment manager under
 * the tag "progressDialog".
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alvovan.adbanao.activities.UserSlideShowActivity;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable2 implements Runnable {

    public final ProgressDialog2 progressDialog;
    public final UserSlideShowActivity activity;

    public ProgressDialogRunnable2(ProgressDialog2 progressDialog2, UserSlideShowActivity userSlideShowActivity) {
        this.progressDialog = progressDialog2;
        this.activity = userSlideShowActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        // Non-cancellable means back presses and outside taps cannot close the dialog, so it stays
        // until code dismisses it.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        progressDialog.setArguments(bundle);
        progressDialog.show(fragmentActivity.getSupportFragmentManager(), "progressDialog");
    }
}
