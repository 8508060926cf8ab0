/*
 * Lets the user add images to the slide-show preview and picks the picker by platform version.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ImagePickClickListener implements View.OnClickListener {
    public final DialogSlideShowPreview dialog;

    public ImagePickClickListener(DialogSlideShowPreview dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DialogSlideShowPreview dialog = this.dialog;
        // From Android 13 on, the fragment's registered launcher starts with an image MIME filter,
        // and its results arrive where that launcher was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dialog.imagePickerLauncher.launch("image/*", null);
        } else {
            Context context = dialog.requireContext();
            // Older versions use TedImagePicker with the context held weakly, require 1 to 10
            // images, hide the camera tile, and pass the chosen list to PickedImagesListener.
            gun0912.tedimagepicker.builder.TedImagePicker.Builder picker = new gun0912.tedimagepicker.builder.TedImagePicker.Builder(new WeakReference<>(context));
            picker.min(1, "Minimum one image is required");
            picker.max(10, "Maximum 10 images are allowed");
            picker.showCameraTile(false);
            picker.startMultiImage(new PickedImagesListener(dialog));
        }
    }
}
