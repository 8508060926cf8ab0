/*
 * Closes the background removal screen on click by finishing the activity it was given, which
 * returns the user to the screen beneath it.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

public final class BackgroundRemovalFinishListener implements View.OnClickListener {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalFinishListener(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
