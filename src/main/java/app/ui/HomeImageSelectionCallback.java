/*
 * Activity result callback for a multi-image pick on the home fragment; it accepts between 2 and
 * 10 images inclusive and passes them to processSelectedImages.
 */
package app.ui;

import android.widget.Toast;

import com.alvovan.adbanao.fragment.HomeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeImageSelectionCallback implements androidx.activity.result.ActivityResultCallback<List<android.net.Uri>> {
    public final HomeFragment fragment;
    public HomeImageSelectionCallback(HomeFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onActivityResult(List<android.net.Uri> uriList) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(uriList, "uriList");
        // The bounds are checked in order: an empty list or a single image gets the minimum toast,
        // 11 or more get the maximum toast, and 2 to 10 go on.
        if (uriList.size() < 2) {
            Toast.makeText(fragment.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (uriList.size() > 10) {
            Toast.makeText(fragment.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            fragment.processSelectedImages((uriList));
        }
    }
}
