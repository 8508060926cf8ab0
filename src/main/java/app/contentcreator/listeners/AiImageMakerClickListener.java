/*
 * Hands a click on the attached view straight to the AI image maker activity, which carries on its
 * own flow from there.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

public final class AiImageMakerClickListener implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    public AiImageMakerClickListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored.
        this.activity.continueAfterLayout();
    }
}
