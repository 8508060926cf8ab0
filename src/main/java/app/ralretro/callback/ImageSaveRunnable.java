/*
 * Runs after an image has been downloaded into the activity's cache directory under fileName. It
 * closes the progress dialog, then either saves the file directly on a background coroutine or
 * opens it in the cropper through the activity's cropImageLauncher, as isDirectSave chooses.
 */
package app.ralretro.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class ImageSaveRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;
    public final String fileName;
    public final boolean isDirectSave;
    public final ProgressDialog2 progressDialog;

    public ImageSaveRunnable(ProgressDialog2 progressDialog, NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, String fileName, boolean isDirectSave) {
        this.progressDialog = progressDialog;
        this.activity = neevEvriTiaDetailsActivity;
        this.fileName = fileName;
        this.isDirectSave = isDirectSave;
    }

    @Override // java.lang.Runnable
    public final void run() {
        progressDialog.dismiss();
        // The path is rebuilt from the cache directory and the name, so fileName "card.png" gives
        // <cacheDir>/card.png; the download must have written to that same place.
        String path = activity.getCacheDir().getPath() + "/" + fileName;
        File file = new File(path);
        if (isDirectSave) {
            // DirectImageSaveBlock runs on the IO dispatcher in a new scope not tied to the
            // activity, so the save is not cancelled when the screen closes.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DirectImageSaveBlock(file, activity, null));
        } else {
            // Open the cropper on the downloaded file
            Uri uri = Uri.fromFile(file);
            ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> cropLauncher = activity.cropImageLauncher;
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // Only guidelines ON and PNG output are chosen here; every other option keeps its default.
            com.canhub.cropper.CropImageOptions cropOptions = new com.canhub.cropper.CropImageOptions();
            cropOptions.guidelines = guidelines;
            cropOptions.outputCompressFormat = format;
            // The crop result goes to the callback the activity registered for cropImageLauncher;
            // the null second argument means no launch options.
            cropLauncher.launch(new com.canhub.cropper.CropImageContractOptions(uri, cropOptions), null);
        }
    }
}
