package app.lottie.video.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.io.File;
import java.util.Collection;

/**
 * Decodes the selected asset's embedded image and hands it, with the file's URI, to
 * cropAndSaveBitmap.
 */
public final class LoadSampleImageTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final File file;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        File file = this.file;
        Collection<com.airbnb.lottie.LottieImageAsset> collection = lottieVideoMackerActivity.imageAssets;
        // Nothing happens when imageAssets is empty or nothing is selected (selectedIndex -1).
        if (!(collection == null || collection.isEmpty())) {
            int i = lottieVideoMackerActivity.selectedIndex;
            if (i != -1) {
                String str = lottieVideoMackerActivity.imageAssets.get(i).getFileName();
                // The asset's file name holds the image as a base64 data URI
                byte[] decode = Base64.decode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "data:image/jpeg;base64,", "", false), "data:image/png;base64,", "", false), 0);
                // decodeByteArray returns null when the bytes are not a decodable image.
                Bitmap oldBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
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
