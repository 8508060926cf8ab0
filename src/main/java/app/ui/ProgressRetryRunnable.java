/*
 * Stops a running progress dialog and shows a long "try again" toast for the politics brand upload
 * screen. It is built as a Runnable so it can be posted to run later.
 */
package app.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.adbanao.R;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressRetryRunnable implements Runnable {
    public final UploadPoliticsBrandFragment fragment;

    public final ProgressDialog2 progressDialog;

    public ProgressRetryRunnable(UploadPoliticsBrandFragment uploadPoliticsBrandFragment, ProgressDialog2 progressDialog2) {
        this.fragment = uploadPoliticsBrandFragment;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ProgressDialog2 progressDialog2 = this.progressDialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(progressDialog2, "$progressDialog");
        // Once the fragment is detached its context is null. The runnable then returns without
        // touching the dialog or showing a toast, because requireContext would throw.
        if (fragment.getContext() != null) {
            progressDialog2.finishProgress();
            Toast.makeText(fragment.requireContext(), R.string.try_again, Toast.LENGTH_LONG).show();
        }
    }
}
