/*
 * On click, captures the GPUImageView's filtered bitmap and writes it as a PNG under the cache
 * directory. It then finishes ImageFilterActivity with RESULT_OK, putting the saved path in
 * effect_image and the activity's filterName in image_filter. Checked exceptions are rethrown
 * unchecked through sneakyThrow.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alvovan.adbanao.activities.ImageFilterActivity;

import app.util2.AppUtils;
import app.video.task.ImageUtil;

import java.io.File;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Captures the filtered image, saves it to the cache directory and
 * returns its path together with the filter as the activity result.
 */
public final class ImageFilterSaveListener implements View.OnClickListener {
    public final ImageFilterActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            ImageFilterActivity activity = this.activity;
            GPUImageView imageView = activity.getGpuImageView();
            // GPUImageView.capture can throw InterruptedException, one of the checked exceptions
            // that the catch block passes on unchecked.
            Bitmap bitmap = imageView.capture();
            String fileName = AppUtils.appendTimeMillis(new StringBuilder().append("image_"), ".png");
            File cacheDir = activity.getCacheDir();
            String path = cacheDir.getPath();
            // Quality 100 is passed together with the PNG format, and the path of the returned
            // File is what the caller receives.
            String imagePath = ImageUtil.INSTANCE.saveBitmap(bitmap, fileName, path, 100, Bitmap.CompressFormat.PNG).getPath();
            Intent intent = new Intent();
            intent.putExtra("effect_image", imagePath);
            intent.putExtra("image_filter", activity.filterName);
            // The result has to be set before finish(), otherwise the caller does not receive it.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Throwable throwable) {
            // A failed capture or save leaves the activity open with no result set.
            throw sneakyThrow(throwable);
        }
    }

    public ImageFilterSaveListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
