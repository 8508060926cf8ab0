/*
 * Receives the cropper result in SubcategoryListActivity and routes it by the selected template. A
 * slide_show template is re-applied and the user is sent to pick more images: the gallery launcher
 * on Android 13 and later, otherwise TedImagePicker with SlideShowImagesListener. Any other
 * template opens DownloadTemplateImageActivity with the template, the cropped file path and
 * encoded user extras. A failed crop or a result without a content URI does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryCropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final /* synthetic */ SubcategoryListActivity activity;

    @Override
    public final void onActivityResult(CropImageView.CropResult cropResult) {
        SubcategoryListActivity activity = this.activity;
        SubcategoryListActivity.TemplateSelectionListener templateSelectionListener = SubcategoryListActivity.templateListener;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (cropResult.isSuccessful()) {
            Uri uri = cropResult.getUriContent();
            // getUriContent can be null even when the crop succeeded; in that case nothing
            // happens.
            if (uri != null) {
                GetTemplatesModel getTemplatesModel = activity.selectedTemplate;
                // A null selected template compares unequal to slide_show, so it takes the
                // download path and a null template extra is passed.
                if (Intrinsics.areEqual(getTemplatesModel == null ? null : getTemplatesModel.getTemplateType(), "slide_show")) {
                    Toast.makeText(activity, "Select image for slide show ", Toast.LENGTH_SHORT).show();
                    GetTemplatesModel getTemplatesModel2 = activity.selectedTemplate;
                    Intrinsics.checkNotNull(getTemplatesModel2);
                    activity.setTemplate(getTemplatesModel2);
                    // TIRAMISU is API 33; from that level on, the gallery launcher is used instead
                    // of TedImagePicker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.galleryLauncher.launch("image/*", null);
                    } else {
                        Intrinsics.checkNotNullParameter(activity, "context");
                        // The picker holds the activity through a WeakReference.
                        gun0912.tedimagepicker.builder.TedImagePicker.Builder imagePicker = new gun0912.tedimagepicker.builder.TedImagePicker.Builder(new WeakReference<>(activity));
                        // min and max bound the pick count to between 2 and 10 images, each with
                        // the message to show when that bound is broken.
                        imagePicker.min(2, "Minimum two images is required");
                        imagePicker.max(10, "Maximum 10 images are allowed");
                        imagePicker.showCameraTile(false);
                        imagePicker.startMultiImage(new SlideShowImagesListener(activity));
                    }
                } else {
                    // Logs whether the launching intent carried a bg_removed_crop_image_url extra;
                    // this does not change the flow.
                    Log.e("Subcategory", Intrinsics.stringPlus("bg_removed_crop_image_url 1", Boolean.valueOf(activity.getIntent().hasExtra("bg_removed_crop_image_url"))));
                    Intent intent = new Intent(activity, DownloadTemplateImageActivity.class);
                    AppUtils.putEncodedExtras("UserId", intent, "user_id", "is_using_predefine_template", true);
                    intent.putExtra("template", activity.selectedTemplate);
                    // The crop's file path, not its content URI, is passed under
                    // bg_removed_crop_image_url.
                    intent.putExtra("bg_removed_crop_image_url", cropResult.getUriFilePath(activity, false));
                    activity.startActivity(intent);
                }
            }
        }
    }

    public /* synthetic */ SubcategoryCropResultCallback(SubcategoryListActivity subcategoryListActivity) {
        this.activity = subcategoryListActivity;
    }
}
