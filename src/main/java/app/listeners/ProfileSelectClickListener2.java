/*
 * Marks the politician profile as chosen on the profile screen: it sets politicianSelected, clears
 * businessmanSelected, and asks the activity to refresh its selection state.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SelectProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSelectClickListener2 implements View.OnClickListener {
    public final SelectProfileActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.politicianSelected = true;
        activity.businessmanSelected = false;
        // The flags are set first so that the refresh reads the new choice.
        activity.updateProfileSelectionState();
    }

    public ProfileSelectClickListener2(SelectProfileActivity selectProfileActivity) {
        this.activity = selectProfileActivity;
    }
}
