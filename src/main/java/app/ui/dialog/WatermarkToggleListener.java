/*
 * Click handler of the watermark checkbox in the template preview. It flips isDownloading, which
 * here marks the watermark as on. Turning it off restores the plain bitmap; turning it on shows
 * the bitmap drawWatermarkText returns for the stored brand name. When no name is stored, the flag
 * is set back off and the user is told to add one.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import app.video.task.ImageBitmapUtil;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkToggleListener implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;
    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        Bitmap bitmap = fragment.bitmap;
        // Without a loaded bitmap the click does nothing, leaving the flag and the icon unchanged.
        if(bitmap != null) {
            boolean isDownloading = fragment.isDownloading;
            if(isDownloading) {
                fragment.isDownloading = false;
                ((ImageView)fragment.requireView().findViewById(R.id.imageView)).setImageBitmap(bitmap);
                ((ImageView)fragment.requireView().findViewById(R.id.checkBox3)).setImageResource(com.adbanao.R.drawable.ic_unselected_watermark);
            } else {
                fragment.isDownloading = true;
                ((ImageView)fragment.requireView().findViewById(R.id.checkBox3)).setImageResource(com.adbanao.R.drawable.ic_selected_waternark);
                // The brand details come from the "UserData" string, parsed as JSON into an
                // UploadBrandDetailsModel.
                Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
                UploadBrandDetailsModel model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);
                // A null or empty name cannot be drawn, so the code falls through to undo the
                // toggle.
                if(model.getName() != null) {
                    String name = model.getName();
                    Intrinsics.checkNotNull(name);
                    if(name.length() > 0) {
                        ImageView imageView = (ImageView)fragment.requireView().findViewById(R.id.imageView);
                        String watermarkText = model.getName();
                        Intrinsics.checkNotNull(watermarkText);
                        imageView.setImageBitmap(ImageBitmapUtil.INSTANCE.drawWatermarkText(bitmap, watermarkText, fragment.getContext()));
                        // Returning here keeps the flag on; the lines below run only when no
                        // usable name was found.
                        return;
                    }
                }
                fragment.isDownloading = false;
                ((ImageView)fragment.requireView().findViewById(R.id.checkBox3)).setImageResource(com.adbanao.R.drawable.ic_unselected_watermark);
                Toast.makeText(fragment.requireContext(), "Please enter name in brand info to add watermark.", Toast.LENGTH_LONG).show();
            }
        }
    }


    public WatermarkToggleListener(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}
