/*
 * Click handler that opens JoinAsContentCreatorActivity from the given PartnerWithUsActivity with
 * an explicit intent built on the activity as context; no extras or flags are added.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;
import com.alvovan.adbanao.activities.PartnerWithUsActivity;

public final class OpenContentCreatorClickListener implements View.OnClickListener {
    public final PartnerWithUsActivity activity;

    public OpenContentCreatorClickListener(PartnerWithUsActivity partnerWithUsActivity) {
        this.activity = partnerWithUsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, JoinAsContentCreatorActivity.class));
    }
}
