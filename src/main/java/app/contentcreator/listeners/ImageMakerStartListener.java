/*
 * Forwards a click to the AI image maker's openLayoutSelector; the clicked view is not used and no
 * other state is passed.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

public final class ImageMakerStartListener implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    @Override
    public final void onClick(View view) {
        AiImageMakerActivity activity = this.activity;
        activity.openLayoutSelector();
    }

    public ImageMakerStartListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
