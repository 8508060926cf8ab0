/*
 * Runs after a file has been written to the app's cache directory under the given name. It
 * dismisses the progress dialog, then the caller's flag picks one of two paths. One opens the
 * template download screen with the activity's selected template and that file's path. The other
 * sends the file into the image cropper through the activity's result launcher, with guidelines
 * shown and PNG output.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;

public final class CropDownloadRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final SubcategoryListActivity activity;
    public final String outputFileName;
    public final boolean openTemplate;

    @Override
    public final void run() {
        progressDialog.dismiss();
        String path = activity.getCacheDir().getPath();
        // The path is rebuilt from the cache directory and the name, so a name of out.png gives
        // cacheDir/out.png; this code does not check that the file exists.
        File file = new File(path + "/" + outputFileName);
        if (openTemplate) {
            Intent intent = new Intent(activity, DownloadTemplateImageActivity.class);
            intent.putExtra("user_id", AppUtilsKt.getStringValue("UserId"));
            intent.putExtra("is_using_predefine_template", true);
            intent.putExtra("template", activity.selectedTemplate);
            intent.putExtra("bg_removed_crop_image_url", file.getAbsolutePath());
            activity.startActivity(intent);
        } else {
            // The cropper receives a file URI for the cached image, and the cropped result goes to
            // whatever callback the activity registered for photoPickerLauncher.
            Uri fromFile = Uri.fromFile(file);
            ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> photoPickerLauncher = activity.photoPickerLauncher;
            CropImageView.Guidelines ON = CropImageView.Guidelines.ON;
            Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
            // Library defaults except guidelines and output format.
            com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
            options.guidelines = ON;
            options.outputCompressFormat = PNG;
            // The second argument holds launch options; null means none are given.
            photoPickerLauncher.launch(new com.canhub.cropper.CropImageContractOptions(fromFile, options), null);
        }
    }

    public CropDownloadRunnable(ProgressDialog2 progressDialog, SubcategoryListActivity activity, String outputFileName, boolean openTemplate) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.outputFileName = outputFileName;
        this.openTemplate = openTemplate;
    }
}
