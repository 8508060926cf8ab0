/*
 * Checks the images returned by a picker before CategoryFragment processes them. Lists of 2 to 10
 * URIs inclusive go to processSelectedImages; any other size only shows a long toast.
 */
package app.ui;

import android.widget.Toast;

import java.util.List;

public final class ImageSelectionCallback implements androidx.activity.result.ActivityResultCallback {
    public final CategoryFragment fragment;

    public ImageSelectionCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CategoryFragment fragment = this.fragment;
        List uriList = (List) obj;
        // An empty list has size 0 and gets the minimum message; sizes of exactly 2 and exactly 10
        // both pass.
        if (uriList.size() < 2) {
            Toast.makeText(fragment.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(fragment.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            fragment.processSelectedImages(uriList);
        }
    }
}
