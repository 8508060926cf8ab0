/*
 * Returns the picked images only when their count equals the activity's requiredImageCount; any
 * other count shows a toast instead.
 */
package app.contentcreator.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class ImageCountCheckListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    @Override
    public final void onClick(View view) {
        ImageGeneratorActivity activity = this.activity;
        // Equality is required: with 3 required, both 2 and 4 selected images are refused with the
        // same message.
        if (activity.selectedImages.size() == activity.requiredImageCount) {
            activity.returnSelectedImages();
        } else {
            Toast.makeText(activity, "Please select more image", Toast.LENGTH_LONG).show();
        }
    }

    public ImageCountCheckListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }
}
