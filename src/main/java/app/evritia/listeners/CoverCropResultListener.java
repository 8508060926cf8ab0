/*
 * Receives the cover-image crop result on the business details screen. On success with a file
 * path, it stores the cropped file on the activity and loads it as a bitmap into the cover
 * ImageView, with a loading drawable and an error drawable. It then clears the stored cover URL
 * and hides the placeholder layout. Failed crops, or crops without a path, leave the screen
 * unchanged.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImageView;

import java.io.File;

public final class CoverCropResultListener implements ActivityResultCallback<CropImageView.CropResult> {
   public final EvriTiaBusinessDetailsActivity activity;

   public CoverCropResultListener(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(CropImageView.CropResult output) {
      CropImageView.CropResult result = (CropImageView.CropResult) output;
      if (result.isSuccessful()) {
         String filePath = result.getUriFilePath(activity, false);
         if (filePath != null) {
            // The newly cropped file replaces any previously stored cover image.
            activity.coverFile = new File(filePath);
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).asBitmap().load(activity.coverFile)
                  .placeholder(com.adbanao.R.drawable.progress_amimation)).error(com.adbanao.R.drawable.ic_error))
                  .into((ImageView) activity._$_findCachedViewById(R.id.converImageView));
            // Clearing coverUrl means the activity no longer holds a remote cover address
            // alongside the new local coverFile.
            activity.coverUrl = null;
            ((LinearLayout) activity._$_findCachedViewById(R.id.coverPlaceHolderImageView)).setVisibility(View.GONE);
         }
      }
   }
}
