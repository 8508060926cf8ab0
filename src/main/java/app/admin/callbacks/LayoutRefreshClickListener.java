/*
 * Handles a dialog button on the layout admin screen by starting a status request for one
 * template, or by warning when the device is offline. With a network, it shows the loading
 * animation and asks Firebase for the current user's ID token. LayoutAdminStatusTokenListener then
 * continues with the template and activity once the token arrives. Without a network, it shows a
 * no-connection snackbar and hides the loading animation.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutRefreshClickListener implements DialogInterface.OnClickListener {
    public final LayoutAdminActivity activity;
    public final GetTemplatesModel template;

    public LayoutRefreshClickListener(LayoutAdminActivity layoutAdminActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = layoutAdminActivity;
        this.template = getTemplatesModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LayoutAdminActivity layoutAdminActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        Intrinsics.checkNotNullParameter(layoutAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        // The animation is made visible before the asynchronous token request and is left visible
        // when this method returns.
        if (AppUtilsKt.isNetworkAvailable(layoutAdminActivity)) {
            ((LottieAnimationView) layoutAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user or no token task, nothing is requested and the method still
            // returns with the animation showing.
            if (firebaseUser != null) {
                // Passing false lets Firebase return its cached token unless that token has
                // expired, instead of forcing a refresh.
                Task tokenTask = firebaseUser.getIdToken(false);
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(new LayoutAdminStatusTokenListener(getTemplatesModel, layoutAdminActivity));
                }
            }
            // Returning here keeps the offline branch below from running after a request has
            // started.
            return;
        }
        // Offline path: the snackbar is anchored to the frameRelative layout of the activity.
        RelativeLayout frameRelative = (RelativeLayout) layoutAdminActivity._$_findCachedViewById(R.id.frameRelative);
        Intrinsics.checkNotNullExpressionValue(frameRelative, "frameRelative");
        String message = layoutAdminActivity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
        AppUtilsKt.showSnackbar(frameRelative, message);
        ((LottieAnimationView) layoutAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
    }
}
