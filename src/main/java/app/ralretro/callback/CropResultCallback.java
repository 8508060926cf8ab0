/*
 * Handles the result of an image crop. On success with a non-null file path, it loads that file
 * into the cover image view with Glide and records the file on the activity. It then hides the
 * cover placeholder. A failed crop or a null path leaves the screen and the activity fields
 * unchanged.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;

import java.io.File;

public final class CropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final NeevEvriTiaDetailsActivity activity;

    public CropResultCallback(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(CropImageView.CropResult result) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        if (result.isSuccessful()) {
            String path = result.getUriFilePath(activity, false);
            if (path != null) {
                File file = new File(path);
                Glide.with(activity).asBitmap().load(file)
                        .placeholder(com.adbanao.R.drawable.progress_amimation).error(com.adbanao.R.drawable.ic_error)
                        .into((ImageView) activity._$_findCachedViewById(R.id.converImageView));
                // Setting the file and clearing the URL together leaves the cover held only as the
                // local file, and any earlier URL is dropped.
                activity.coverImageFile = file;
                activity.coverImageUrl = null;
                ((LinearLayout) activity._$_findCachedViewById(R.id.coverPlaceHolderImageView)).setVisibility(View.GONE);
            }
        }
    }
}
