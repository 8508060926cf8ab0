/*
 * Handles the result of an image crop on the edit screen. Only when the crop succeeded, produced a
 * file path, and the activity's cropHandled flag is false, it launches a coroutine job that
 * applies the crop to the selected sticker or to the image view. Failed crops and results without
 * a path are ignored.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.EditActivity;
import com.canhub.cropper.CropImageView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final EditActivity activity;

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            // cropHandled is only read here; it is never set here, so the activity decides when a
            // crop counts as handled.
            if (result.getUriFilePath(activity, false) != null && !activity.cropHandled) {
                // Replace the cropped sticker when one is selected, otherwise the background image.
                if (activity.currentSticker != null) {
                    // Both jobs are launched on the main dispatcher because they change views.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new StickerCropUpdateJob(result, activity, null));
                } else {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ImageViewCropUpdateJob(result, activity, null));
                }
            }
        }
    }

    public CropResultCallback(EditActivity activity) {
        this.activity = activity;
    }
}
