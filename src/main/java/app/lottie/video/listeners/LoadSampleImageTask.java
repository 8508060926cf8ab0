/*
 * Starts a crop for the selected image asset: it decodes that asset's current image and passes it,
 * with the given file as a file URI, to the activity's cropAndSaveBitmap.
 */
package app.lottie.video.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.io.File;
import java.util.Collection;

public final class LoadSampleImageTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final File file;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        File file = this.file;
        Collection<com.airbnb.lottie.LottieImageAsset> collection = lottieVideoMackerActivity.imageAssets;
        // A null or empty imageAssets, or a selectedIndex of -1, leaves the task doing nothing.
        if (!(collection == null || collection.isEmpty())) {
            int selectedIndex = lottieVideoMackerActivity.selectedIndex;
            if (selectedIndex != -1) {
                String dataUri = lottieVideoMackerActivity.imageAssets.get(selectedIndex).getFileName();
                // The asset's file name holds the image as a base64 data URI
                byte[] bytes = Base64.decode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(dataUri, "data:image/jpeg;base64,", "", false), "data:image/png;base64,", "", false), Base64.DEFAULT);
                // decodeByteArray gives null for bytes it cannot decode, and that null is passed
                // on to cropAndSaveBitmap.
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The file becomes a file-scheme URI.
                Uri uri = Uri.fromFile(file);
                lottieVideoMackerActivity.cropAndSaveBitmap(oldBitmap, uri);
            }
        }
    }

    public LoadSampleImageTask(LottieVideoMackerActivity lottieVideoMackerActivity, File file) {
        this.activity = lottieVideoMackerActivity;
        this.file = file;
    }
}
