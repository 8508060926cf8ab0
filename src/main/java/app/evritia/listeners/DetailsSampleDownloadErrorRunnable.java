/*
 * Reports a failed sample download on the details screen by hiding the loading animation and
 * showing an error snackbar on the root layout. Both steps touch views, so this must run on the
 * main thread.
 */
package app.evritia.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtilsKt;

public final class DetailsSampleDownloadErrorRunnable implements Runnable {
    public final EvriTiaDetailsActivity activity;

    public DetailsSampleDownloadErrorRunnable(EvriTiaDetailsActivity evriTiaDetailsActivity) {
        this.activity = evriTiaDetailsActivity;
    }

    @Override
    public final void run() {
        EvriTiaDetailsActivity evriTiaDetailsActivity = this.activity;
        ((LottieAnimationView) evriTiaDetailsActivity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.GONE);
        ConstraintLayout rootView = (ConstraintLayout) evriTiaDetailsActivity._$_findCachedViewById(R.id.rootView);
        AppUtilsKt.showSnackbar(rootView, "Error downloading the sample");
    }
}
