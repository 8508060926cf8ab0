/*
 * Handles a dialog button on the text-theme admin screen by requesting the status of one template,
 * or by warning when there is no network. When online, it shows the loading animation and requests
 * the current user's Firebase ID token. TextThemeStatusTokenListener then continues with the
 * template and activity. When offline, it shows a no-connection snackbar on the frameRelative
 * layout and hides the animation.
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

public final class TextThemeRefreshClickListener implements DialogInterface.OnClickListener {
    public final TextThemeAdminActivity activity;
    public final GetTemplatesModel template;

    public TextThemeRefreshClickListener(TextThemeAdminActivity textThemeAdminActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = textThemeAdminActivity;
        this.template = getTemplatesModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TextThemeAdminActivity textThemeAdminActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        int i2 = TextThemeAdminActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(textThemeAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        // The animation is shown before the asynchronous token request starts and stays visible
        // after this method returns.
        if (AppUtilsKt.isNetworkAvailable(textThemeAdminActivity)) {
            ((LottieAnimationView) textThemeAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // If no user is signed in or no token task is returned, no request starts, yet the
            // method still returns early.
            if (firebaseUser != null) {
                // Passing false reuses Firebase's cached token unless it has expired, rather than
                // forcing a fresh one.
                Task tokenTask = firebaseUser.getIdToken(false);
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(new TextThemeStatusTokenListener(getTemplatesModel, textThemeAdminActivity));
                }
            }
            // This early return keeps the offline handling below from also running once a request
            // is under way.
            return;
        }
        // Offline path: the snackbar needs this layout as its anchor view.
        RelativeLayout frameRelative = (RelativeLayout) textThemeAdminActivity._$_findCachedViewById(R.id.frameRelative);
        Intrinsics.checkNotNullExpressionValue(frameRelative, "frameRelative");
        String message = textThemeAdminActivity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
        AppUtilsKt.showSnackbar(frameRelative, message);
        ((LottieAnimationView) textThemeAdminActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
    }
}
