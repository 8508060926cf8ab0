/*
 * Opens the image generator for a result, after checking that a layout is chosen and that video
 * mode is used only with a single-image layout. It sends the media type, the sub category, the
 * previous selection and the layout's image count. The activity's requestImages code routes the
 * result back to it.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ImageGeneratorLaunchListener implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    @Override
    public final void onClick(View view) {
        AiImageMakerActivity activity = this.activity;
        int imageCount = activity.imageCount;
        // An imageCount of 0 means no layout is chosen yet; e.g. imageCount 2 with the switch on
        // is refused, while 1 with the switch on goes through.
        if (imageCount != 0) {
            // Video mode only works with single-image layouts
            if (imageCount > 1 && ((SwitchMaterial) activity._$_findCachedViewById(R.id.imageVideoSwitch)).isChecked()) {
                Toast.makeText(activity, "Please select layout with one image", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(activity, ImageGeneratorActivity.class);
                // The type extra is the literal "Video" or "image", with different capitalisation,
                // so a receiver must compare against these exact strings.
                intent.putExtra("type",
                        ((SwitchMaterial) activity._$_findCachedViewById(R.id.imageVideoSwitch)).isChecked() ? "Video"
                        : "image");
                intent.putExtra("sub_category", activity.subCategory);
                intent.putExtra("old_selected", activity.selectedSources);
                // The layout's image count is sent under the key background_image.
                intent.putExtra("background_image", activity.imageCount);
                activity.startActivityForResult(intent, activity.requestImages);
            }
        } else {
            Toast.makeText(activity, "Please select the layout", Toast.LENGTH_LONG).show();
        }
    }

    public ImageGeneratorLaunchListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
