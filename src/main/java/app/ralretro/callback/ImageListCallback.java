/*
 * Checks how many images the picker returned before handing them to the activity.
 */
package app.ralretro.callback;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import java.util.List;

/**
 * Accepts between one and five picked images.
 */
public final class ImageListCallback implements ActivityResultCallback<List<android.net.Uri>> {
    public final NeevEvriTiaDetailsActivity activity;

    public ImageListCallback(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(List<android.net.Uri> result) {
        List uriList = (List) result;
        // The limits are inclusive. For example, 0 images shows the minimum toast, 6 shows the
        // maximum toast, and 3 go to onImagesSelected. Rejected picks are dropped and not trimmed,
        // so the user has to pick again.
        if (uriList.size() < 1) {
            Toast.makeText(activity, "Please select minimum 1 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 5) {
            Toast.makeText(activity, "Please select maximum 5 images", Toast.LENGTH_LONG).show();
        } else {
            activity.onImagesSelected(uriList);
        }
    }
}
