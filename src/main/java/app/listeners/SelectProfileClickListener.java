/*
 * Click handler that marks the politician profile as chosen in SelectProfileActivity, clears the
 * businessman choice, and then asks the activity to refresh its selection state.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SelectProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectProfileClickListener implements View.OnClickListener {
    public final SelectProfileActivity activity;

    public SelectProfileClickListener(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.businessmanSelected = false;
        activity.politicianSelected = true;
        // Both flags are set before the refresh so it sees the new pair. Clicking again leaves the
        // same state.
        activity.updateProfileSelectionState();
    }
}
