/*
 * Tears down the download progress UI of EffectsFragment and reports a failed download. It hides
 * the loading animation, finishes the progress dialog and shows a long toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import app.ui.dialog.ProgressDialog2;

public final class DownloadErrorRunnable implements Runnable {
    /**
     * This fragment's cached loadingAnimation view is hidden when the runnable runs.
     */
    public final EffectsFragment fragment;
    public final ProgressDialog2 progressDialog;

    public DownloadErrorRunnable(EffectsFragment effectsFragment, ProgressDialog2 progressDialog2) {
        this.fragment = effectsFragment;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void run() {
        ((LottieAnimationView) fragment._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        progressDialog.finishProgress();
        Toast.makeText(fragment.getContext(), "Error downloading file", Toast.LENGTH_LONG).show();
    }
}
