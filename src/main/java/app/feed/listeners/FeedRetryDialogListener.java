package app.feed.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.ViewFeedActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;

/**
 * Dialog button handler that deletes the feed at one position.
 */
public final class FeedRetryDialogListener implements DialogInterface.OnClickListener {
    public final ViewFeedActivity activity;
    public final int position;

    public FeedRetryDialogListener(ViewFeedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // With a network, the loader is shown and the delete starts once the user's task completes.
        // Without one, the loader is hidden and a no-connection message is shown.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_view_feed)).setVisibility(View.VISIBLE);
            com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // If FirebaseAuth gives no user object, or no task, no request is made.
            if (user != null) {
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new FeedLikeTokenListener(activity, position));
                }
            }
        } else {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_view_feed)).setVisibility(View.GONE);
            ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
            String message = activity.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(layout, message);
        }
    }
}
