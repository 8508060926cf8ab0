/*
 * Receives the images picked for a collage and forwards them to the activity only when there are 2
 * to 10. Otherwise it shows a long toast that names the limit.
 */
package app.listeners;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;

import java.util.List;

public final class ImageSelectionCallback implements ActivityResultCallback<List<Uri>> {
    public final ProductRequirementInfoActivity activity;

    public ImageSelectionCallback(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(List<Uri> value) {
        List uriList = (List) value;
        // For example, an empty list or 1 image shows the minimum toast, 11 images show the
        // maximum toast, and 2 or 10 pass through.
        if (uriList.size() < 2) {
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            activity.onCollageImageSelected(uriList);
        }
    }
}
