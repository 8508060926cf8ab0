/*
 * Handles the back control on the politician details screen by calling the activity's
 * onBackPressed, so whatever back handling the activity defines runs here as well.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.PolticianDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PoliticianDetailsBackListener implements View.OnClickListener {
    public final PolticianDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public PoliticianDetailsBackListener(PolticianDetailsActivity polticianDetailsActivity) {
        this.activity = polticianDetailsActivity;
    }
}
