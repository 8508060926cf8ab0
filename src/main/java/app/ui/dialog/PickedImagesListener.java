package app.ui.dialog;

import android.net.Uri;

import java.util.List;

import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

/**
 * The built-in picker's answer for the slideshow preview: the picked images join the slides, as the
 * system picker's do.
 */
public final class PickedImagesListener implements OnMultiSelectedListener {
    public final DialogSlideShowPreview dialog;

    public PickedImagesListener(DialogSlideShowPreview dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(List<? extends Uri> uriList) {
        dialog.loadSelectedImages((List<Uri>) uriList);
    }
}
