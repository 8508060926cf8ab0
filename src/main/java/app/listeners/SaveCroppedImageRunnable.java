/*
 * Runnable that closes a progress dialog and then takes a file named outputFileName in the
 * activity's cache directory. With writeToFile true, it hands that file to an OutputFileCoroutine
 * launched on the IO dispatcher. Otherwise it builds crop options with guidelines on and PNG
 * output, then starts the activity's imagePickerLauncher with the file's URI.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;

public final class SaveCroppedImageRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final BackgroundRemovalActivity activity;
    public final String outputFileName;
    public final boolean writeToFile;

    public SaveCroppedImageRunnable(ProgressDialog2 progressDialog,
                                    BackgroundRemovalActivity activity,
                                    String outputFileName,
                                    boolean writeToFile) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.outputFileName = outputFileName;
        this.writeToFile = writeToFile;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        // Example: a cache directory of /data/cache and the name out.png give /data/cache/out.png;
        // the name is appended unchanged, and no extension is added.
        String path = activity.getCacheDir().getPath() + "/" + outputFileName;
        File file = new File(path);
        if (writeToFile) {
            // A fresh CoroutineScope is created on each run, so the launched job has no parent
            // tied to the activity's lifecycle.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OutputFileCoroutine(file, activity, null));
        } else {
            // Open the saved image in the cropper
            Uri uri = Uri.fromFile(file);
            androidx.activity.result.ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> launcher = activity.imagePickerLauncher;
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
            options.guidelines = guidelines;
            options.outputCompressFormat = format;
            launcher.launch(new com.canhub.cropper.CropImageContractOptions(uri, options), null);
        }
    }
}
