package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ViewGuidelineActivity;

/**
 * Click listener that closes ViewGuidelineActivity on any click, whichever view was clicked.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final ViewGuidelineActivity activity;

    public FinishClickListener(ViewGuidelineActivity viewGuidelineActivity) {
        this.activity = viewGuidelineActivity;
    }

    @Override
    public final void onClick(View view) {
        // finish() ends this activity, so the screen beneath it in the back stack comes back.
        this.activity.finish();
    }
}
