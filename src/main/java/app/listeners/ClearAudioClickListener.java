/*
 * Click handler that removes the chosen audio from the activity's template, resets the slideshow
 * music and hides the delete-audio row. The activity's fields are read at click time, not at
 * construction.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.UserSlideShowActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

public final class ClearAudioClickListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    public ClearAudioClickListener(UserSlideShowActivity userSlideShowActivity) {
        this.activity = userSlideShowActivity;
    }

    @Override
    public final void onClick(View view) {
        GetTemplatesModel templateModel = activity.templateModel;
        // templateModel may be null; the music reset and the hiding still run in that case.
        if (templateModel != null) {
            templateModel.setAudio(null);
        }
        activity.slideShowController.resetMusic();
        ((LinearLayout) activity._$_findCachedViewById(R.id.linearDeleteAudio)).setVisibility(View.GONE);
    }
}
