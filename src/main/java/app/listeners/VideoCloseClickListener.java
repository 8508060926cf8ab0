/*
 * Any click on the view this listener is attached to finishes the video activity, with no cleanup
 * or confirmation first.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.VideoActivity;

public final class VideoCloseClickListener implements View.OnClickListener {

    public final VideoActivity activity;

    public VideoCloseClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
