/*
 * Reports a failed sample download on the home page. It hides the loaderView1 animation and shows
 * a snackbar with a fixed error message on the rootView layout.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage;
import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtilsKt;

public final class DownloadErrorRunnable implements Runnable {

    public final EvriTiaHomePage activity;

    public DownloadErrorRunnable(EvriTiaHomePage evriTiaHomePage) {
        this.activity = evriTiaHomePage;
    }

    @Override
    public final void run() {
        EvriTiaHomePage activity = this.activity;
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loaderView1)).setVisibility(View.GONE);
        // rootView must be a LinearLayout, or this cast throws ClassCastException before the
        // message is shown.
        LinearLayout layout = (LinearLayout) activity._$_findCachedViewById(R.id.rootView);
        AppUtilsKt.showSnackbar(layout, "Error downloading the sample");
    }
}
