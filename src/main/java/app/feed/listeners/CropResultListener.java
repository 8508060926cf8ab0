/*
 * Receives the result of an image crop. When the crop succeeded and produced a content URI, it
 * hands the profile activity and that URI to cropProfileImage in a new coroutine on the IO
 * dispatcher. Failed crops and crops without a URI are ignored without any message.
 */
package app.feed.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.canhub.cropper.CropImageView;

import kotlinx.coroutines.Dispatchers;

public final class CropResultListener implements ActivityResultCallback<CropImageView.CropResult> {
    public final UpdateMyProfileActivity activity;

    public CropResultListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(CropImageView.CropResult cropResult) {
        if (cropResult.isSuccessful()) {
            // getUriContent can still be null after a successful crop, and that case does nothing.
            Uri uri = cropResult.getUriContent();
            // The activity and URI are handed to cropProfileImage.
            if (uri != null) {
                // Handle the cropped image in a background coroutine
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CropProfileImageTaskKt.cropProfileImage(activity, uri, continuation));
            }
        }
    }
}
