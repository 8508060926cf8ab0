package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SelectProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the politician profile. It clears the businessman flag so only one of the two is set,
 * then refreshes the selection UI.
 */
public final class ProfileSelectClickListener2 implements View.OnClickListener {
    public final SelectProfileActivity activity;

    @Override
    public final void onClick(View view) {
        SelectProfileActivity selectProfileActivity = this.activity;
        Intrinsics.checkNotNullParameter(selectProfileActivity, "this$0");
        selectProfileActivity.politicianSelected = true;
        selectProfileActivity.businessmanSelected = false;
        selectProfileActivity.updateProfileSelectionState();
    }

    public ProfileSelectClickListener2(SelectProfileActivity selectProfileActivity) {
        this.activity = selectProfileActivity;
    }
}
