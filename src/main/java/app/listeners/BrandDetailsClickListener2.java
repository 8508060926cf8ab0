/*
 * When the network is available, a tap starts a follow request for the activity's current brand.
 * It asks Firebase for the signed-in user's ID token and lets BrandFollowListener act once the
 * token task completes. When offline, it shows the no-internet message as a snackbar on the root
 * view instead.
 */
package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BrandDetailsActivity;
import com.alvovan.adbanao.model.Brands;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;

public final class BrandDetailsClickListener2 implements View.OnClickListener {
    public final BrandDetailsActivity activity;

    @Override
    public final void onClick(final View view) {
        final BrandDetailsActivity activity = this.activity;
        // The brand is captured at tap time, so BrandFollowListener gets this object even if the
        // activity's field changes before the token arrives.
        final Brands brand = activity.brand;
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, nothing happens and no message is shown.
            if (user != null) {
                // Passing false lets Firebase return a cached token while it is still valid,
                // rather than forcing a refresh.
                final Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new BrandFollowListener(activity, brand));
                }
            }
        }
        else {
            final ConstraintLayout rootView = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
            final String string = activity.getString(com.adbanao.R.string.no_internet_error);
            AppUtilsKt.showSnackbar(rootView, string);
        }
    }

    public BrandDetailsClickListener2(BrandDetailsActivity activity) {
        this.activity = activity;
    }
}
