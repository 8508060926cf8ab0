/*
 * Click listener on the dashboard that opens the how-to-use screen by starting HowToUseActivity
 * with an explicit intent from the dashboard activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.HowToUseActivity;

public final class HowToUseClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public HowToUseClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, HowToUseActivity.class));
    }
}
