/*
 * Click handler that marks the businessman profile as chosen on the profile-selection screen and
 * then asks that screen to redraw its selection.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SelectProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessmanProfileClickListener implements View.OnClickListener {
    public final SelectProfileActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both flags are set before updateProfileSelectionState reads them, so the two profile
        // choices stay mutually exclusive.
        activity.businessmanSelected = true;
        activity.politicianSelected = false;
        activity.updateProfileSelectionState();
    }

    public BusinessmanProfileClickListener(SelectProfileActivity selectProfileActivity) {
        this.activity = selectProfileActivity;
    }
}
