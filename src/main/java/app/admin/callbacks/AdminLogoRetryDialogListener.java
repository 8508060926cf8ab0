/*
 * Retries a template request for the logo management screen when a dialog button is pressed. With
 * a network connection it shows the loading animation, asks Firebase for the current user's ID
 * token and, once that task completes, passes the template and activity to
 * AdminManageLogoTokenListener, which carries the request on. Without a connection it shows a
 * no-internet snackbar on the root view and hides the animation.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;

public final class AdminLogoRetryDialogListener implements DialogInterface.OnClickListener {
    public final AdminManageLogoActivity activity;
    public final GetTemplatesModel template;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdminManageLogoActivity activity = this.activity;
        GetTemplatesModel template = this.template;
        // The network check runs at click time, not when the dialog was built, so a connection
        // that came back in the meantime counts.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user no token is requested and nothing is sent, while the
            // animation set just above stays visible.
            if (user != null) {
                // Passing false lets Firebase return its cached token unless that token has
                // expired, so a retry does not always force a network refresh.
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new AdminManageLogoTokenListener(template, activity));
                }
            }
        } else {
            // The snackbar attaches to the rootView layout of the same activity whose animation is
            // hidden.
            RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            String message = activity.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(layout, message);
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }

    public AdminLogoRetryDialogListener(AdminManageLogoActivity adminManageLogoActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = adminManageLogoActivity;
        this.template = getTemplatesModel;
    }
}
