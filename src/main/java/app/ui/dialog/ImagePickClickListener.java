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
        // API 33 and up use the dialog's pickImagesLauncher with an image MIME filter. Older
        // versions use the picker built below.
        if (Build.VERSION.SDK_INT >= 33) {
            dialog.pickImagesLauncher.b("image/*", null);
        } else {
            Context context = dialog.requireContext();
            // The picker holds the context only through a WeakReference, and results go to
            // PickedImagesListener.
            p.a.s.f picker = new p.a.s.f(new WeakReference<>(context));
            picker.c(1, "Minimum one image is required");
            picker.a(10, "Maximum 10 images are allowed");
            picker.e = false;
            picker.g(new PickedImagesListener(dialog));
        }
    }
}
