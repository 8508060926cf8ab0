/*
 * Handles the button of a confirmation dialog for LayoutAdminActivity. When the device is online,
 * it shows the loading animation. For a signed-in user it then requests a Firebase ID token and
 * attaches a LayoutAdminIdTokenListener with the same template and activity, which carries on once
 * the token is ready. When the device is offline, it posts the no-connection snackbar on the frame
 * layout and hides the loading animation. With no signed-in user, no token request is made.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/**
 * Dialog button listener that acquires a Firebase token and hands the template to
 * {@link LayoutAdminIdTokenListener}, or shows an error snackbar when the device is offline.
 */
public final class LayoutTemplateConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Host activity whose cached views are used here and which is passed on to the token listener.
     */
    public final LayoutAdminActivity activity;
    /**
     * Template handed unchanged to LayoutAdminIdTokenListener.
     */
    public final GetTemplatesModel template;

    public LayoutTemplateConfirmListener(LayoutAdminActivity activity, GetTemplatesModel template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The network check decides the branch first, so nothing is asked of Firebase while
        // offline.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // false lets Firebase reuse a cached, unexpired token instead of forcing a
                // refresh.
                Task<GetTokenResult> tokenTask = user.getIdToken(false);
                if (tokenTask != null) {
                    // onClick returns immediately; the request continues in the listener once the
                    // token task completes.
                    tokenTask.addOnCompleteListener(new LayoutAdminIdTokenListener(template, activity));
                }
            }
        } else {
            // View IDs come from com.alvovan.adbanao.R, but the message string comes from
            // com.adbanao.R.
            RelativeLayout frameRelative = (RelativeLayout) activity._$_findCachedViewById(R.id.frameRelative);
            AppUtilsKt.showSnackbar(frameRelative,
                    activity.getString(com.adbanao.R.string.no_internet_connection));
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }
}
