package app.ui;

import android.net.Uri;

import java.util.List;

import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

/**
 * Receives the images picked in TedImagePicker (before Android 13) for the slideshow. The picker
 * already holds the count between 2 and 10, so the list goes straight to the fragment.
 */
public final class ImagesPickedCallback implements OnMultiSelectedListener {
    public final CreateImageSlideShowFragment fragment;

    public ImagesPickedCallback(CreateImageSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onSelected(List<? extends Uri> uriList) {
        fragment.onSlideShowItemSelected((List<Uri>) uriList);
    }
}
