/*
 * Checks how many images the picker returned and passes the list to processSelectedImages only for
 * counts from 2 to 10. Any other count shows a long toast instead.
 */
package app.ui;

import android.widget.Toast;

import java.util.List;

public final class ImageCountCallback implements androidx.activity.result.ActivityResultCallback<List<android.net.Uri>> {
    public final StoryFragment fragment;

    public ImageCountCallback(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onActivityResult(List<android.net.Uri> uriList) {
        StoryFragment fragment = this.fragment;
        // An empty list has size 0 and also gets the minimum toast; for example, 11 images fall to
        // the next branch.
        if (uriList.size() < 2) {
            Toast.makeText(fragment.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(fragment.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            fragment.processSelectedImages(uriList);
        }
    }
}
