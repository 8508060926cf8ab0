/*
 * Handles a dialog button on the frame screen by saving the chosen template, but only when the
 * device is online. Online, it shows the loading animation, requests the signed-in user's Firebase
 * ID token, and hands the template to FrameSaveListener when that task completes. Offline, it
 * shows a no-internet snackbar on the frame layout and hides the animation.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.MyFrameActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyFrameDialogClickListener implements DialogInterface.OnClickListener {

    public final MyFrameActivity activity;
    public final GetTemplatesModel template;

    public MyFrameDialogClickListener(MyFrameActivity myFrameActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = myFrameActivity;
        this.template = getTemplatesModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, the loading animation stays visible and no save starts.
            if (currentUser != null) {
                // With forceRefresh false, Firebase returns the cached token unless it has
                // expired.
                Task task = currentUser.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new FrameSaveListener(template, activity));
                }
            }
            // This return keeps the offline branch below from running once the token request has
            // been made.
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.frameRelative);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "frameRelative");
        String string = activity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
        AppUtilsKt.showSnackbar(relativeLayout, string);
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
    }
}
