/*
 * Starts the image cropper once preparation has finished. It first closes the progress dialog and
 * then launches the fragment's registered crop launcher with the image URI. The options turn
 * guidelines on and save the output as PNG. The crop result comes back through the callback the
 * fragment registered with that launcher.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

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
        // The progress indicator is closed before the cropper screen is launched.
        this.progressDialog.dismiss();
        androidx.activity.result.ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> cropImageLauncher = this.fragment.cropImageLauncher;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // Library defaults except guidelines and output format (selected through the bit masks)
        com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
            options.guidelines = guidelines;
            options.outputCompressFormat = format;
        // The null second argument is the launcher's optional activity options.
        cropImageLauncher.launch(new com.canhub.cropper.CropImageContractOptions(this.uri, options), null);
    }
}
