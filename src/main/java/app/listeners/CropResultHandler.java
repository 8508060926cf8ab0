/*
 * Receives the cropper's result for the background-removal screen and stores the cropped file as
 * the activity's outputFile. It previews that file in the image view and hides the create button
 * and the linear layout. Unsuccessful results, and results without a file path, leave the screen
 * unchanged.
 */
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

public final class CropResultHandler implements ActivityResultCallback<CropImageView.CropResult> {
    public final BackgroundRemovalActivity activity;

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.isSuccessful()) {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // The result's Uri is turned into a file path here. A null path skips every update
            // below.
            String filePath = result.getUriFilePath(activity, false);
            if (filePath != null) {
                activity.outputFile = new File(filePath);
                // Glide loads asynchronously, so the placeholder drawable shows until the bitmap
                // is decoded. The load reads the same outputFile that was just stored on the
                // activity.
                RequestBuilder<Bitmap> placeholder = Glide.with(activity).asBitmap().load(activity.outputFile).placeholder(com.adbanao.R.drawable.placeholder);
                placeholder.into((ImageView) activity._$_findCachedViewById(R.id.imageView));
                ((TextView) activity._$_findCachedViewById(R.id.buttonCreateTemplate)).setVisibility(View.GONE);
                ((LinearLayout) activity._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.GONE);
            }
        }
    }

    public CropResultHandler(BackgroundRemovalActivity backgroundremovalActivity) {
        this.activity = backgroundremovalActivity;
    }
}
