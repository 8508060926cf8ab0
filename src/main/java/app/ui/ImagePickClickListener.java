package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Opens an image picker for the slideshow.
 */
public final class ImagePickClickListener implements android.view.View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public ImagePickClickListener(CreateImageSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        CreateImageSlideShowFragment fragment = this.fragment;
        // Android 13 and later use the system picker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.imagePickerLauncher.launch("image/*", null);
        } else {
            // Older versions use TedImagePicker.Builder, which holds the context only weakly. Its bounds of 2 and
            // 10 match the count check in ImageCountCallback.
            Context context = fragment.requireContext();
            gun0912.tedimagepicker.builder.TedImagePicker.Builder picker = new gun0912.tedimagepicker.builder.TedImagePicker.Builder(new WeakReference<>(context));
            picker.min(2, "Minimum two images is required");
            picker.max(10, "Maximum 10 images are allowed");
            // Picked images are delivered to ImagesPickedCallback.
            picker.showCameraTile(false);
            picker.startMultiImage(new ImagesPickedCallback(fragment));
        }
    }
}
