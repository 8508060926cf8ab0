/*
 * Closes the image generator screen by finishing its activity on click; the clicked view is not
 * used.
 */
package app.contentcreator.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class ImageGeneratorCloseListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public ImageGeneratorCloseListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
