/*
 * Click handler for the download action on the details screen. When online, it shows the Lottie
 * loader and requests the current user's Firebase ID token, passing the finished task, together
 * with the template, to EvriTiaDetailsTokenCallback. When offline, it hides the loader and shows
 * the no-connection snackbar on the root layout.
 */
package app.evritia.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.evritia.model.EvriTiaTemplate;
import app.util.AppUtilsKt;

public final class EvriTiaDownloadClickListener implements View.OnClickListener {
   public final EvriTiaDetailsActivity activity;
   public final EvriTiaTemplate evriTia;

   public EvriTiaDownloadClickListener(EvriTiaDetailsActivity activity, EvriTiaTemplate evriTia) {
      this.activity = activity;
      this.evriTia = evriTia;
   }

   @Override
   public final void onClick(View view) {
      if (AppUtilsKt.isNetworkAvailable(activity)) {
         ((LottieAnimationView) activity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.VISIBLE);
         FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
         // With no signed-in user, the loader shown above stays visible, and no request or message
         // follows.
         if (user != null) {
            Task task = user.getIdToken(false);
            if (task != null) {
               task.addOnCompleteListener(new EvriTiaDetailsTokenCallback(activity, evriTia));
            }
         }
      } else {
         ((LottieAnimationView) activity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.GONE);
         ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
         String message = activity.getString(com.adbanao.R.string.no_internet_connection);
         AppUtilsKt.showSnackbar(layout, message);
      }
   }
}
