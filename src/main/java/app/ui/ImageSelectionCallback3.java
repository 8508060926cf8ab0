/*
 * Counts the images a multi-pick returned, and passes the list to the owner's
 * processSelectedImages only when it holds 2 to 10 entries.
 */
package app.ui;

import android.widget.Toast;

import java.util.List;

import androidx.activity.result.ActivityResultCallback;

public final class ImageSelectionCallback3 implements ActivityResultCallback {

    public ImageSelectionCallback3(TemplateSlideShowFragment owner) {
        this.owner = owner;
    }

    public final TemplateSlideShowFragment owner;
    @Override
    public final void onActivityResult(Object result) {
        List uriList = (List) result;
        // An empty list with 0 items also gets the minimum toast. A list of 11 items gets the
        // maximum toast.
        if (uriList.size() < 2) {
            Toast.makeText(this.owner.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(this.owner.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            this.owner.processSelectedImages(uriList);
        }
    }


}
