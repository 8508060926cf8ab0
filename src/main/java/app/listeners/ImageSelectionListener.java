/*
 * Checks a multi-image pick for the feed. Only a list of 2 to 10 images reaches
 * processSelectedImages, and any other count shows a long toast naming the limit it broke.
 */
package app.listeners;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.FeedActivity;

import java.util.List;

public final class ImageSelectionListener implements ActivityResultCallback<List<Uri>> {
    public final FeedActivity activity;

    public ImageSelectionListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(List<Uri> uriList) {
        // An empty list takes this branch too, e.g. 0 or 1 images ask for at least 2, 10 passes,
        // and 11 is refused.
        if (uriList.size() < 2) {
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            activity.processSelectedImages(uriList);
        }
    }
}
