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
            // The semaphore starts with zero permits, so acquire below blocks until the capture
            // task given this semaphore releases one.
            Semaphore semaphore = new Semaphore(0);
            // The bitmap takes the view's measured size; an unmeasured view gives zero width or
            // height, and createBitmap throws for that.
            Bitmap bitmap = Bitmap.createBitmap(imageView.b.getMeasuredWidth(), imageView.b.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            s.a.a.a.a.b gpuImage = imageView.c;
            s.a.a.a.a.i captureTask = new s.a.a.a.a.i(imageView, bitmap, semaphore);
            s.a.a.a.a.h renderer = gpuImage.b_4;
            // queue the capture on the renderer and wait until it has drawn into the bitmap
            synchronized (renderer.r) {
                renderer.r.add(captureTask);
            }
            imageView.a();
            // This blocks the thread running the click, which is the UI thread, until a permit is
            // released.
            semaphore.acquire();
            String fileName = AppUtils.buildWithSuffix(new StringBuilder().append("image_"), ".png");
            File cacheDir = activity.getCacheDir();
            String path = cacheDir.getPath();
            String imagePath = ImageUtil.saveBitmap(bitmap, fileName, path, 0, null, 24).getPath();
            Intent intent = new Intent();
            // The caller reads the saved path and the filter name under these two extra keys, so
            // the keys must match on both sides.
            intent.putExtra("effect_image", imagePath);
            intent.putExtra("image_filter", activity.filterName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Throwable throwable) {
            // This rethrows checked exceptions, such as InterruptedException from acquire, without
            // wrapping or declaring them.
            throw sneakyThrow(throwable);
        }
    }

    public ImageFilterSaveListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast to a caller-chosen type bypasses checked-exception rules; the declared return is
     * never reached.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
