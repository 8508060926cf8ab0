package app.ui.dialog;

import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

/**
 * Runs once the image at uri is ready. It closes the progress dialog, then opens the crop screen
 * with guidelines on.
 */
public final class CropImageRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final CropFragment fragment;
    public final Uri uri;

    public CropImageRunnable(ProgressDialog2 progressDialog, CropFragment fragment, Uri uri) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // Closed before the launch so the progress dialog is not left over the crop screen.
        this.progressDialog.dismiss();
        androidx.activity.result.ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> cropImageLauncher = this.fragment.cropImageLauncher;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        // PNG is lossless and keeps transparency in the cropped image.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // Library defaults except guidelines and output format (selected through the bit masks)
        com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions(false, false, null, null, 0.0F, 0.0F, 0.0F, guidelines, null, false, false,
                false, 0, false, false, false, 0, 0.0F, false, 0, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F, 0, 0, 0, 0,
                0, 0, 0, 0, null, 0, null, null, format, 0, 0, 0, null, false, null, 0, false, false, false, 0, false,
                false, null, 0, false, false, null, null, 0.0F, 0, null, 0, null, null, null, null, -129, -513, 31);
        cropImageLauncher.launch(new com.canhub.cropper.CropImageContractOptions(this.uri, options), null);
    }
}
