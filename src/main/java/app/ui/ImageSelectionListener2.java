package app.ui;

import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import androidx.activity.result.ActivityResultCallback;

/**
 * ActivityResultCallback for multiple image selection
 */
public final class ImageSelectionListener2 implements ActivityResultCallback<List<Uri>> {
    public final MyPosterFragment3 fragment;

    public ImageSelectionListener2(MyPosterFragment3 myPosterFragment3) {
        this.fragment = myPosterFragment3;
    }

    @Override
    public final void onActivityResult(List<Uri> obj) {
        MyPosterFragment3 fragment = this.fragment;
        List uriList = (List) obj;
        // Accepts 2 to 10 images inclusive; 1 or 11 only show a toast and processSelectedImages is not
        // called. An empty selection counts as too few.
        if (uriList.size() < 2) {
            Toast.makeText(fragment.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(fragment.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            fragment.processSelectedImages(uriList);
        }
    }
}
