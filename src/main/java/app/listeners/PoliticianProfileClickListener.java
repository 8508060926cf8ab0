/*
 * Click handler that switches SelectProfileActivity to the politician profile by setting its two
 * selection flags and asking it to refresh.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SelectProfileActivity;

public final class PoliticianProfileClickListener implements View.OnClickListener {
    public final SelectProfileActivity activity;

    public PoliticianProfileClickListener(SelectProfileActivity selectProfileActivity) {
        this.activity = selectProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.businessmanSelected = false;
        activity.politicianSelected = true;
        // Both flags are written before the refresh runs, so updateProfileSelectionState sees a
        // consistent pair.
        activity.updateProfileSelectionState();
    }
}
