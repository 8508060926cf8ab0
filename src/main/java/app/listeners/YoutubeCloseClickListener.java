/*
 * Closes the video playback screen when the attached view is tapped, by finishing the activity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.YoutubePlayActivity;

public final class YoutubeCloseClickListener implements View.OnClickListener {
    public final YoutubePlayActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }

    public YoutubeCloseClickListener(YoutubePlayActivity activity) {
        this.activity = activity;
    }
}
