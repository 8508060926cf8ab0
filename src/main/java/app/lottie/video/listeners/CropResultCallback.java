/*
 * Receives the cropper's result for the selected image asset. On a successful crop with a content
 * URI it decodes the asset's current image from its base64 data URI, shows a progress dialog, and
 * hands the crop URI, the activity and that old bitmap to cropImageCoroutine on the IO dispatcher.
 */
package app.lottie.video.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.canhub.cropper.CropImageView;

public final class CropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final LottieVideoMackerActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(CropImageView.CropResult cropResult) {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        // Failed or cancelled crops, and successes without a content URI, are ignored with no
        // feedback.
        if (cropResult.isSuccessful()) {
            Uri uri = cropResult.getUriContent();
            if (uri != null) {
                String dataUri = lottieVideoMackerActivity.imageAssets.get(lottieVideoMackerActivity.selectedIndex).getFileName();
                // Only the jpeg and png data-URI prefixes are removed; what remains must be plain
                // base64 for Base64.decode.
                byte[] bytes = Base64.decode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(dataUri, "data:image/jpeg;base64,", "", false), "data:image/png;base64,", "", false), Base64.DEFAULT);
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (oldBitmap == null) {
                    // When the old image cannot be decoded the callback stops before any dialog
                    // appears, so nothing is left to dismiss.
                    return;
                }
                // The progress dialog is posted to the UI thread once the previous image has decoded.
                lottieVideoMackerActivity.runOnUiThread(new ProgressDialogRunnable(lottieVideoMackerActivity));
                // Process the cropped image in a background coroutine
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CropImageCoroutineKt.cropImageCoroutine(uri, lottieVideoMackerActivity, oldBitmap, continuation));
            }
        }
    }

    public CropResultCallback(LottieVideoMackerActivity lottieVideoMackerActivity) {
        this.activity = lottieVideoMackerActivity;
    }
}
