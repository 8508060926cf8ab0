/*
 * Receives the images picked for a slideshow. It passes the list to onSlideShowItemSelected only
 * when it holds 2 to 10 items; otherwise it shows a long toast naming the limit.
 */
package app.ui;

import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionListener implements
        androidx.activity.result.ActivityResultCallback<List<android.net.Uri>> {
    public final ProcessingFragment fragment;

    @Override
    public final void onActivityResult(List<android.net.Uri> obj) {
        ProcessingFragment processingFragment =
                this.fragment;
        List               list                 = (List) obj;

        int intf
                = ProcessingFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(processingFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "uriList");
        // Only between 2 and 10 images are accepted
        if (list.size() < 2) {
            // An empty list counts as below the minimum and gets this message too.
            Toast.makeText(processingFragment.requireContext(),
                    "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (list.size() > 10) {
            Toast.makeText(processingFragment.requireContext(),
                    "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            // For example, 5 images pass both checks and reach the fragment, while 11 get the
            // maximum message.
            processingFragment.onSlideShowItemSelected(list);
        }
    }

    public ImageSelectionListener(ProcessingFragment fragment) {
        this.fragment = fragment;
    }
}
