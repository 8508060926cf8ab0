/*
 * Ends the settlement screen on click by finishing its activity, ignoring which view was pressed.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.SettlementActivity;

public final class SettlementCloseListener implements View.OnClickListener {
    public final SettlementActivity activity;

    public SettlementCloseListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
