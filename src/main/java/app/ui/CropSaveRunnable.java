/*
 * Runs after an image has been written to the app cache under outputFileName. It closes the
 * progress dialog, then does one of two things: it hands the cached file straight to
 * launchCropImage, or it opens the CanHub crop screen on the file through the fragment's result
 * launcher. saveDirectly picks between those two paths. The fragment must still be attached,
 * because requireContext is called.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

import app.ui.dialog.ProgressDialog2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class CropSaveRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final UploadPoliticsBrandFragment fragment;

    public final String outputFileName;

    public final boolean saveDirectly;

    public CropSaveRunnable(ProgressDialog2 progressDialog, UploadPoliticsBrandFragment uploadPoliticsBrandFragment, String outputFileName, boolean saveDirectly) {
        this.progressDialog = progressDialog;
        this.fragment = uploadPoliticsBrandFragment;
        this.outputFileName = outputFileName;
        this.saveDirectly = saveDirectly;
    }

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        UploadPoliticsBrandFragment fragment = this.fragment;
        String outputFileName = this.outputFileName;
        boolean saveDirectly = this.saveDirectly;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(outputFileName, "$outputFileName");
        // The dialog is dismissed first so it is gone on both paths, including the one that
        // returns early.
        progressDialog.dismiss();
        // The path is rebuilt from the cache directory and the name, so the name logo.png gives
        // the file logo.png inside getCacheDir. The file is not checked for existence here.
        File file = new File(fragment.requireContext().getCacheDir().getPath() + "/" + outputFileName);
        if (saveDirectly) {
            CropImageCoroutineKt.launchCropImage(file, fragment);
            return;
        }
        Uri fromFile = Uri.fromFile(file);
        androidx.activity.result.ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> launcher = fragment.getImageResultLauncher();
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // Crop options turn guidelines on and ask for PNG output, so the cropped image keeps
        // transparency. The result comes back to the launcher's registered callback, not to this
        // runnable.
        com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
        options.guidelines = guidelines;
        options.outputCompressFormat = compressFormat;
        launcher.launch(new com.canhub.cropper.CropImageContractOptions(fromFile, options), null);
    }
}
