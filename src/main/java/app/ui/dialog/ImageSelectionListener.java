/*
 * Receives the URIs chosen in an image picker for a DialogSlideShowPreview and passes them on only
 * when their count is between 1 and 10.
 */
package app.ui.dialog;

import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectionListener implements androidx.activity.result.ActivityResultCallback {
    public final DialogSlideShowPreview dialog;

    public ImageSelectionListener(DialogSlideShowPreview dialogSlideShowPreview) {
        this.dialog = dialogSlideShowPreview;
    }

    @Override
    public final void onActivityResult(Object obj) {
        DialogSlideShowPreview dialogSlideShowPreview = this.dialog;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(dialogSlideShowPreview, "this$0");
        Intrinsics.checkNotNullParameter(list, "uriList");
        // For example, 3 URIs are loaded through loadSelectedImages, 11 URIs give the maximum
        // toast, and an empty list gives the minimum toast. Nothing is loaded in either error
        // case.
        if (!list.isEmpty()) {
            if (list.size() > 10) {
                Toast.makeText(dialogSlideShowPreview.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
                return;
            } else {
                dialogSlideShowPreview.loadSelectedImages(list);
                return;
            }
        }
        Toast.makeText(dialogSlideShowPreview.requireContext(), "Please select minimum 1 images", Toast.LENGTH_LONG).show();
    }
}
