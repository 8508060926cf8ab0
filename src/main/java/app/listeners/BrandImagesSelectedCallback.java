/*
 * Checks the images picked for brand details and passes them on only when there are between 2 and
 * 10 of them; other counts show a long toast and nothing else happens.
 */
package app.listeners;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.BrandDetailsActivity;

import java.util.List;

public final class BrandImagesSelectedCallback implements ActivityResultCallback<List<Uri>> {
    public final BrandDetailsActivity activity;

    @Override
    public final void onActivityResult(List<Uri> uriList) {
        // Both bounds are inclusive: 2 or 10 images pass, while 1 or 11 get a message and the user
        // must pick again.
        if (uriList.size() < 2) {
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG)
                    .show();
        } else if (uriList.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG)
                    .show();
        } else {
            activity.processSelectedImages(uriList);
        }
    }

    public BrandImagesSelectedCallback(BrandDetailsActivity activity) {
        this.activity = activity;
    }
}
