/*
 * Handles the button of a frame confirmation dialog for FrameContentAdminActivity. When the device
 * is online, it shows the loading animation. If a user is signed in, it then asks Firebase for an
 * ID token and attaches a FrameIdTokenListener that carries the same template and activity and
 * continues the work once the token arrives. When the device is offline, it shows a no-connection
 * snackbar on the frame layout and hides the loading animation.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/**
 * Dialog button listener that acquires a Firebase token and hands the frame template to
 * {@link FrameIdTokenListener}, or shows an error snackbar when the device is offline.
 */
public final class FrameTemplateConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Host activity whose cached views are looked up here and which is handed on to the token
     * listener.
     */
    public final FrameContentAdminActivity activity;
    /**
     * Template passed unchanged to FrameIdTokenListener.
     */
    public final GetTemplatesModel template;

    public FrameTemplateConfirmListener(FrameContentAdminActivity activity, GetTemplatesModel template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The network check picks the branch before any Firebase call, so no token request starts
        // while offline.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // Passing false lets Firebase return the cached token unless it has expired,
                // instead of forcing a refresh.
                Task<GetTokenResult> tokenTask = user.getIdToken(false);
                if (tokenTask != null) {
                    // onClick returns at once; the rest runs in the listener when the token task
                    // completes.
                    tokenTask.addOnCompleteListener(new FrameIdTokenListener(template, activity));
                }
            }
        } else {
            // View IDs come from com.alvovan.adbanao.R, while the message string comes from
            // com.adbanao.R.
            RelativeLayout frameRelative = (RelativeLayout) activity._$_findCachedViewById(R.id.frameRelative);
            AppUtilsKt.showSnackbar(frameRelative,
                    activity.getString(com.adbanao.R.string.no_internet_connection));
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }
}
