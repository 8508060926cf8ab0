package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the result of the crop screen in the background-removal activity and hides the create
 * button and bottom layout.
 */
public final class CropResultHandler implements ActivityResultCallback<CropImageView.CropResult> {
    public final BackgroundRemovalActivity activity;

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        BackgroundRemovalActivity backgroundremovalActivity = activity;
        Intrinsics.checkNotNullParameter(backgroundremovalActivity, "this$0");
        if (result.isSuccessful()) {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            String filePath = result.getUriFilePath(backgroundremovalActivity, false);
            // With no file path, outputFile and the views stay unchanged.
            if (filePath != null) {
                // outputFile is replaced, so later steps work on the cropped file.
                backgroundremovalActivity.outputFile = new File(filePath);
                // Glide shows the placeholder until the cropped bitmap has loaded.
                RequestBuilder<Bitmap> placeholder = Glide.with(backgroundremovalActivity).asBitmap().load(backgroundremovalActivity.outputFile).placeholder(com.adbanao.R.drawable.placeholder);
                placeholder.into((ImageView) backgroundremovalActivity._$_findCachedViewById(R.id.imageView));
                ((TextView) backgroundremovalActivity._$_findCachedViewById(R.id.buttonCreateTemplate)).setVisibility(View.GONE);
                ((LinearLayout) backgroundremovalActivity._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.GONE);
            }
        }
    }

    public CropResultHandler(BackgroundRemovalActivity backgroundremovalActivity) {
        this.activity = backgroundremovalActivity;
    }
}
