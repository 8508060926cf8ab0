/*
 * Activity-result callback for the crop screen. When a crop succeeds and yields a content Uri, it
 * starts launchSetCropImage for the CropFragment with that Uri.
 */
package app.ui.dialog;

import android.net.Uri;

import com.canhub.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CropResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final CropFragment fragment;

    public CropResultCallback(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CropFragment cropFragment = this.fragment;
        // The result is cast without a check, so the launcher must deliver
        // CropImageView.CropResult objects.
        CropImageView.CropResult cropResult = (CropImageView.CropResult) obj;
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        // Unsuccessful crops, and successful ones without a content Uri, are ignored and leave the
        // fragment unchanged.
        if (cropResult.isSuccessful()) {
            Uri uri = cropResult.getUriContent();
            if (uri != null) {
                SetCropImageCoroutineKt.launchSetCropImage(cropFragment, uri);
            }
        }
    }
}
