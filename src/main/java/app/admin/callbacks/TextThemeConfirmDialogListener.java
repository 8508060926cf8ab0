/*
 * Runs when the admin confirms the dialog about a text theme. With a network, it shows the loading
 * animation and asks Firebase for the signed-in user's ID token. Once that token task completes,
 * TextThemeTemplateListener receives the template and activity. Without a network, it shows a
 * snackbar with the no-connection message and hides the animation.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class TextThemeConfirmDialogListener implements DialogInterface.OnClickListener {
   public final TextThemeAdminActivity activity;
   public final GetTemplatesModel template;

   public TextThemeConfirmDialogListener(TextThemeAdminActivity activity, GetTemplatesModel template) {
      this.activity = activity;
      this.template = template;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      TextThemeAdminActivity activity = this.activity;
      GetTemplatesModel template = this.template;
      int initialIndex = TextThemeAdminActivity.INITIAL_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(template, "$template");
      // The button index is not checked, so any dialog button wired to this listener takes the
      // same path.
      if (AppUtilsKt.isNetworkAvailable(activity)) {
         ((LottieAnimationView)activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
         FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
         // With no signed-in user or a null task, nothing is sent and the loading animation stays
         // visible.
         if (currentUser != null) {
            // Passing false returns the cached token unless it has expired, instead of forcing a
            // refresh.
            Task tokenTask = currentUser.getIdToken(false);
            if (tokenTask != null) {
               tokenTask.addOnCompleteListener(new TextThemeTemplateListener(template, activity));
            }
         }
      } else {
         // The snackbar is anchored to frameRelative, and the check below throws if that view is
         // not found.
         RelativeLayout frameRelative = (RelativeLayout)activity._$_findCachedViewById(R.id.frameRelative);
         Intrinsics.checkNotNullExpressionValue(frameRelative, "frameRelative");
         String message = activity.getString(com.adbanao.R.string.no_internet_connection);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
         AppUtilsKt.showSnackbar(frameRelative, message);
         ((LottieAnimationView)activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
      }

   }
}
