/*
 * Click handler on the city picker that hands a NotFoundCityRunnable to runOnUiThread. Clicks
 * already arrive on the UI thread, so it runs at once.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;

public final class SelectCityClickListener implements View.OnClickListener {
    public final BottomDialogSelectCityActivity activity;

    public SelectCityClickListener(BottomDialogSelectCityActivity bottomDialogSelectCityActivity) {
        this.activity = bottomDialogSelectCityActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.runOnUiThread(new NotFoundCityRunnable(activity));
    }
}
