package app.feed.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.canhub.cropper.CropImageView;

import v.a.q0;

/**
 * Receives the cropper result. Nothing happens unless the check passes and a cropped image URI is
 * present.
 */
public final class CropResultListener implements ActivityResultCallback {
    public final UpdateMyProfileActivity activity;

    public CropResultListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CropImageView.b cropResult = (CropImageView.b) obj;
        if (cropResult.b()) {
            Uri uri = cropResult.b;
            // The activity and URI are handed to CroppedImageSaveJob.
            if (uri != null) {
                // Handle the cropped image in a background coroutine
                u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(q0.b_4), null, null, new CroppedImageSaveJob(activity, uri, null), 3, null);
            }
        }
    }
}
