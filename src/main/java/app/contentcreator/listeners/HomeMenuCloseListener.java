/*
 * Closes the content creator home menu screen on click by finishing its activity; the clicked view
 * is not used.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;

public final class HomeMenuCloseListener implements View.OnClickListener {
    public final HomeMenuContentCreatorActivity activity;

    public HomeMenuCloseListener(HomeMenuContentCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
