/*
 * Sends a click to the activity's own back handling, so any override of onBackPressed runs.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.GraphicsActivity;

public final class GraphicsBackListener implements View.OnClickListener {
    public final GraphicsActivity activity;

    public GraphicsBackListener(GraphicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
