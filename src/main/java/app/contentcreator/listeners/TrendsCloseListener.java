/*
 * Finishes the trends activity when the attached view is clicked; the view is not used.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.TrendsActivity;

public final class TrendsCloseListener implements View.OnClickListener {
    public final TrendsActivity activity;

    public TrendsCloseListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
