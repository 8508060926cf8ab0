/*
 * Shows a progress dialog titled "Processing image" over the background removal screen when run.
 * The dialog cannot be cancelled and is added through that activity's support fragment manager.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundRemovalProgressRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalProgressRunnable(ProgressDialog2 progressDialog2, BackgroundRemovalActivity backgroundRemovalActivity) {
        this.progressDialog = progressDialog2;
        this.activity = backgroundRemovalActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
        // With cancelable off, back presses and outside taps cannot close the dialog, so it stays
        // until code dismisses it.
        progressDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // The arguments are set before show, because a fragment's arguments cannot be replaced
        // once its state has been saved.
        progressDialog.setArguments(bundle);
        // The tag "progressDialog" names the fragment in the manager so it can be looked up again.
        progressDialog.show(fragmentActivity.getSupportFragmentManager(), "progressDialog");
    }
}
