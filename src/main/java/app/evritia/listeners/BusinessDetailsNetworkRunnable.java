/*
 * Runs the network step of the business details screen after a connectivity check. When online, it
 * asks Firebase for the signed-in user's ID token and hands the finished task to
 * BusinessDetailsTokenListener. When offline, it shows the no-internet snackbar on the root
 * layout.
 */
package app.evritia.listeners;

import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;

public final class BusinessDetailsNetworkRunnable implements Runnable {
   public final EvriTiaBusinessDetailsActivity activity;

   public BusinessDetailsNetworkRunnable(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (AppUtilsKt.isNetworkAvailable(activity)) {
         FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
         if (user != null) {
            // getIdToken(false) returns the cached token unless it has expired, rather than
            // forcing a refresh. With no signed-in user, nothing is requested and no message is
            // shown.
            Task task = user.getIdToken(false);
            if (task != null) {
               task.addOnCompleteListener(new BusinessDetailsTokenListener(activity));
            }
         }
      } else {
         LinearLayout layout = (LinearLayout) activity._$_findCachedViewById(R.id.rootView);
         String message = activity.getString(com.adbanao.R.string.no_internet_error);
         AppUtilsKt.showSnackbar(layout, message);
      }
   }
}
