package app.lottie.video.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.canhub.cropper.CropImageView;

/**
 * Handles the crop screen's result. On success with a URI it shows progress, decodes the selected
 * asset's current image and hands the crop to a coroutine.
 */
public final class CropResultCallback implements ActivityResultCallback {
    public final LottieVideoMackerActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        CropImageView.b cropResult = (CropImageView.b) obj;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        // Nothing happens unless b() holds and the result carries a URI.
        if (cropResult.b()) {
            Uri uri = cropResult.b;
            if (uri != null) {
                // The progress dialog is posted to the UI thread before decoding starts.
                lottieVideoMackerActivity.runOnUiThread(new ProgressDialogRunnable(lottieVideoMackerActivity));
                // selectedIndex must still point into imageAssets when the result arrives.
                String str = lottieVideoMackerActivity.imageAssets.get(lottieVideoMackerActivity.selectedIndex).d;
                byte[] decode = Base64.decode(u.b0.a.C(u.b0.a.C(str, "data:image/jpeg;base64,", "", false, 4), "data:image/png;base64,", "", false, 4), 0);
                // The previous bitmap is decoded here and passed with the crop URI to
                // CropImageCoroutine. It is null when the bytes are not a decodable image.
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                // Process the cropped image in a background coroutine
                u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(v.a.q0.b_4), null, null, new CropImageCoroutine(uri, lottieVideoMackerActivity, oldBitmap, null), 3, null);
            }
        }
    }

    public CropResultCallback(LottieVideoMackerActivity lottieVideoMackerActivity) {
        this.activity = lottieVideoMackerActivity;
    }
}
