/*
 * Dialog button handler that, when the network is up, shows the loading animation and asks
 * Firebase for the current user's ID token. The result goes to TemplateIdTokenListener along with
 * the template. Without network it shows a no-connection snackbar on the root view and hides the
 * animation. The button index is not checked, so any button wired to this listener takes the same
 * path.
 */
package app.contentcreator.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;

public final class InternetCheckDialogListener implements DialogInterface.OnClickListener {
    public final PartnerCCApprovedTemplateActivity activity;
    public final SortTemplateModel template;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PartnerCCApprovedTemplateActivity activity = this.activity;
        SortTemplateModel template = this.template;
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user nothing is requested and the loading animation stays visible.
            if (user != null) {
                // Passing false lets Firebase return a cached token instead of forcing a refresh.
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new TemplateIdTokenListener(template, activity));
                }
            }
        } else {
            RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            String string = activity.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(layout, string);
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }

    public InternetCheckDialogListener(PartnerCCApprovedTemplateActivity activity, SortTemplateModel template) {
        this.activity = activity;
        this.template = template;
    }
}
