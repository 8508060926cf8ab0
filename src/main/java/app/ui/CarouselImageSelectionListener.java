/*
 * Receives the image URIs picked for a carousel and enforces a count of 2 to 10. Fewer than 2 or
 * more than 10 shows a long toast and stops; any count in range goes to the fragment's
 * processSelectedImages.
 */
package app.ui;

import android.widget.Toast;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CarouselImageSelectionListener implements ActivityResultCallback<List<Uri>> {

    public final CarouselFragment carouselFragment;

    public CarouselImageSelectionListener(CarouselFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public final void onActivityResult(List<Uri> result) {
        CarouselFragment carouselFragment = this.carouselFragment;
        List list = (List) result;
        Intrinsics.checkNotNullParameter(carouselFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "uriList");
        // Example: 1 image hits this branch and 11 hit the next, while exactly 2 or exactly 10
        // pass through. An empty list also gets the minimum-count toast.
        if (list.size() < 2) {
            Toast.makeText(carouselFragment.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (list.size() > 10) {
            Toast.makeText(carouselFragment.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            carouselFragment.processSelectedImages(list);
        }
    }
}
