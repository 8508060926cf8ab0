/*
 * Checks a multi-image picker result on the subcategory screen and passes only a selection of two
 * to ten images on for processing. Any other count shows a toast instead.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class SubcategoryImagesCallback implements ActivityResultCallback<List<android.net.Uri>> {
    public final SubcategoryListActivity activity;

    public SubcategoryImagesCallback(SubcategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(List<android.net.Uri> uriList) {
        // Both limits are inclusive. An empty list or one image shows the minimum message, eleven
        // shows the maximum message, and two or ten are processed.
        if (uriList.size() < 2) {
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            activity.processSelectedImages(uriList);
        }
    }
}
