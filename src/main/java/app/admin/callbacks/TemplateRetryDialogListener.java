/*
 * Dialog button handler for the frame content screen. Online, it shows the loading animation, then
 * requests the signed-in user's Firebase ID token and passes the result to a
 * FrameStatusTokenListener for the given template. Offline, it shows a no-connection snackbar on
 * the frame layout and hides the animation. If no user is signed in or no token task is returned,
 * it returns after showing the animation, with no message.
 */
package app.admin.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateRetryDialogListener implements DialogInterface.OnClickListener {
    public final FrameContentAdminActivity activity;
    public final GetTemplatesModel template;

    public TemplateRetryDialogListener(FrameContentAdminActivity frameContentAdminActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = frameContentAdminActivity;
        this.template = getTemplatesModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FrameContentAdminActivity frameContentAdminActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        // These Kotlin checks throw if the captured activity or template is null.
        Intrinsics.checkNotNullParameter(frameContentAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Context context = frameContentAdminActivity;
        // The network test comes first, so Firebase is only contacted when a connection exists.
        if (AppUtilsKt.isNetworkAvailable(context)) {
            ((LottieAnimationView) frameContentAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser firebaseUser = instance.getCurrentUser();
            if (firebaseUser != null) {
                // false reuses the cached ID token unless it has expired, with no forced refresh.
                Task task = firebaseUser.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new FrameStatusTokenListener(getTemplatesModel, frameContentAdminActivity));
                    return;
                }
                return;
            }
            return;
        }
        // Offline path: the snackbar is anchored to the frame layout.
        RelativeLayout relativeLayout = (RelativeLayout) frameContentAdminActivity._$_findCachedViewById(R.id.frameRelative);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "frameRelative");
        String string = frameContentAdminActivity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
        // The animation is hidden after the snackbar, so the offline path leaves no loader on
        // screen.
        AppUtilsKt.showSnackbar(relativeLayout, string);
        ((LottieAnimationView) frameContentAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
    }
}
