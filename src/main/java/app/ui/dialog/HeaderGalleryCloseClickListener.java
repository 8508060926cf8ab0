package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the header image gallery on click, with no callback to any listener.
 */
public final class HeaderGalleryCloseClickListener implements View.OnClickListener {
    public final HeaderImageGalleryDialog fragment;

    public HeaderGalleryCloseClickListener(HeaderImageGalleryDialog galleryDialog) {
        this.fragment = galleryDialog;
    }

    @Override
    public final void onClick(View view) {
        HeaderImageGalleryDialog galleryDialog = this.fragment;
        Intrinsics.checkNotNullParameter(galleryDialog, "this$0");
        galleryDialog.dismiss();
    }
}
