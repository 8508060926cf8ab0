/*
 * Closes the explore-more screen on click by finishing the activity it was given, with no other
 * cleanup here.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ExploreMoreActivity;

public final class ExploreMoreFinishListener implements View.OnClickListener {
    public final ExploreMoreActivity activity;

    public ExploreMoreFinishListener(ExploreMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
