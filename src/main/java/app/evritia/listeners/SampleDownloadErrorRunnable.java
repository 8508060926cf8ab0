/*
 * Runs on the list screen when the sample download fails: it hides the Lottie loader and shows an
 * "Error downloading the sample" snackbar on the root scroll view. Because it touches views, it
 * has to run on the main thread.
 */
package app.evritia.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;
import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtilsKt;

public final class SampleDownloadErrorRunnable implements Runnable {
   public final RedesignEvriTiaListActivity activity;

   public SampleDownloadErrorRunnable(RedesignEvriTiaListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ((LottieAnimationView) activity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.GONE);
      NestedScrollView rootView = (NestedScrollView) activity._$_findCachedViewById(R.id.rootView);
      AppUtilsKt.showSnackbar(rootView, "Error downloading the sample");
   }
}
