/*
 * On tap, checks for a network and then requests a Firebase ID token for the signed-in user. It
 * hands the completed task to PoliticianFollowTaskListener together with the activity's
 * politician. Without a network it shows the no-internet snackbar on the root view instead.
 */
package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.PolticianDetailsActivity;
import com.alvovan.adbanao.model.PoliticianModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PoliticianDetailsRefreshListener implements View.OnClickListener {
    public final PolticianDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Read at click time, so the task listener gets whichever politician the activity holds at
        // that moment.
        PoliticianModel politician = activity.politician;
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user the tap does nothing and shows no message.
            if (user != null) {
                // false asks Firebase for the cached token unless it has expired, instead of
                // forcing a refresh.
                Task tokenTask = user.getIdToken(false);
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(new PoliticianFollowTaskListener(activity, politician));
                }
            }
        } else {
            ConstraintLayout rootView = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            String string = activity.getString(com.adbanao.R.string.no_internet_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_error)");
            AppUtilsKt.showSnackbar(rootView, string);
        }
    }

    public PoliticianDetailsRefreshListener(PolticianDetailsActivity polticianDetailsActivity) {
        this.activity = polticianDetailsActivity;
    }
}
