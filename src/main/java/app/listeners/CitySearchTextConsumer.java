/*
 * Handles each search-text value from an RxJava stream. A query of at least three characters
 * starts a city lookup when the network is up: it shows the progress bar, requests the signed-in
 * user's Firebase ID token, and hands the query to CitySearchTokenListener once the token task
 * completes. With no network it shows a no-internet snackbar on the root search layout instead.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.CitySearchActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class CitySearchTextConsumer implements io.reactivex.functions.Consumer {
    public final CitySearchActivity activity;

    public CitySearchTextConsumer(CitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        CitySearchActivity activity = this.activity;
        String query = (String) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Shorter queries are ignored. For example "Pu" (2 characters) does nothing, while "Pun"
        // (3) goes on to the network check.
        if (query.length() >= 3) {
            Intrinsics.checkNotNullExpressionValue(query, "t");
            if (AppUtilsKt.isNetworkAvailable(activity)) {
                ((ProgressBar) activity.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // With no signed-in user or no token task, the progress bar stays visible and no
                // search is started.
                if (user != null) {
                    Task task = user.getIdToken(false);
                    if (task != null) {
                        task.addOnCompleteListener(new CitySearchTokenListener(query, activity));
                    }
                }
            } else {
                RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.rl_main_search);
                Intrinsics.checkNotNullExpressionValue(rootLayout, "rl_main_search");
                String message = activity.getString(com.adbanao.R.string.no_internet_error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_error)");
                AppUtilsKt.showSnackbar(rootLayout, message);
            }

        }
    }
}
