/*
 * Dialog button handler for the sticker screen that either restarts a token-backed request or
 * reports that the device is offline. With a network, it shows the loading animation and asks the
 * current Firebase user for an ID token without forcing a refresh. StickerStatusToggleListener
 * then receives the finished task together with the template. Without a network, it shows the
 * no-internet snackbar on the frame layout and hides the loading animation.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class AdminWhatsappStickerRetryListener implements DialogInterface.OnClickListener {
    public final AdminWhatsappStickerActivity activity;
    public final GetTemplatesModel template;

    public AdminWhatsappStickerRetryListener(AdminWhatsappStickerActivity activity, GetTemplatesModel template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdminWhatsappStickerActivity activity = this.activity;
        GetTemplatesModel template = this.template;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            LottieAnimationView loadingAnimation = (LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation);
            loadingAnimation.setVisibility(View.VISIBLE);
            FirebaseAuth instance = FirebaseAuth.getInstance();
            // If instance.getCurrentUser() is null, no token task is started and the listener returns.
            FirebaseUser firebaseUser = instance.getCurrentUser();
            // Passing false lets Firebase reuse a cached token that has not expired instead of
            // always fetching a new one.
            Task getTokenTask = firebaseUser != null ? firebaseUser.getIdToken(false) : null;
            if (getTokenTask != null) {
                getTokenTask.addOnCompleteListener(new StickerStatusToggleListener(template, activity));
                return;
            }
            return;
        }
        // In the offline case the snackbar is anchored to frameRelative, and the animation is set
        // to GONE so no loading indicator stays on screen while nothing is loading.
        RelativeLayout rl_main = (RelativeLayout) activity._$_findCachedViewById(R.id.frameRelative);
        Intrinsics.checkNotNullExpressionValue(rl_main, "frameRelative");
        String string = activity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
        AppUtilsKt.showSnackbar(rl_main, string);
        LottieAnimationView loadingAnimation2 = (LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation);
        loadingAnimation2.setVisibility(View.GONE);
    }
}
