/*
 * Handles the dialog answer that starts deleting an approved template. With a network connection
 * it shows the loading animation and asks the signed-in Firebase user for an ID token. The token
 * then goes to a CCApprovedTemplateIdListener, which sends the delete request. Without a
 * connection it shows a no-internet snackbar on the root layout and hides the animation instead.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CCApprovedDialogClickListener implements DialogInterface.OnClickListener {
    public final CCApprovedTemplateActivity activity;
    public final GetTemplatesModel template;

    public CCApprovedDialogClickListener(CCApprovedTemplateActivity cCApprovedTemplateActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = cCApprovedTemplateActivity;
        this.template = getTemplatesModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CCApprovedTemplateActivity cCApprovedTemplateActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        Intrinsics.checkNotNullParameter(cCApprovedTemplateActivity, "this$0");
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        if (AppUtilsKt.isNetworkAvailable(cCApprovedTemplateActivity)) {
            ((LottieAnimationView) cCApprovedTemplateActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            com.google.firebase.auth.FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Passing false lets Firebase return its cached token unless it has expired, avoiding
            // a refresh round trip. When no user is signed in there is no task, so the listener is
            // not attached and no delete request starts.
            Task tokenTask = firebaseUser == null ? null : firebaseUser.getIdToken(false);
            if (tokenTask != null) {
                tokenTask.addOnCompleteListener(new CCApprovedTemplateIdListener(getTemplatesModel, cCApprovedTemplateActivity));
            }
        } else {
            RelativeLayout rootView = (RelativeLayout) cCApprovedTemplateActivity._$_findCachedViewById(R.id.rootView);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            // The message string comes from a resource class in a different package than the view
            // ids.
            String message = cCApprovedTemplateActivity.getString(com.adbanao.R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
            AppUtilsKt.showSnackbar(rootView, message);
            ((LottieAnimationView) cCApprovedTemplateActivity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }
}
