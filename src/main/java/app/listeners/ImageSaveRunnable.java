/*
 * Finishes an image-processing step in the editor once the result file sits in the cache
 * directory: it closes the progress dialog, resets the editor and marks the work saved. It then
 * either places the file on the canvas or sends it to the crop screen. With applyEffect set, the
 * file replaces the current sticker's image, the sticker's crop-effect image is reloaded through
 * Glide, or the file becomes a new sticker, and the sticker is then touched down. Otherwise the
 * file opens in the CanHub crop screen.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.glide.CacheUrlResolver;
import app.sticker.StickerView;
import app.ui.dialog.ProgressDialog2;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import com.alvovan.adbanao.activities.EditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

public final class ImageSaveRunnable implements Runnable {

    public final ProgressDialog2 dialog;
    public final EditActivity activity;
    public final String fileName;
    public final boolean applyEffect;

    public ImageSaveRunnable(ProgressDialog2 dialog, EditActivity activity, String fileName, boolean applyEffect) {
        this.dialog = dialog;
        this.activity = activity;
        this.fileName = fileName;
        this.applyEffect = applyEffect;
    }

    @Override
    public final void run() {
        EditActivity editActivity = activity;
        dialog.dismiss();
        editActivity.resetEditor();
        activity.isSaved = true;
        // The path is the cache directory joined with fileName by a slash; e.g. "/data/cache" and
        // "a.png" give "/data/cache/a.png".
        File file = new File(activity.getCacheDir().getPath() + "/" + fileName);
        if (applyEffect) {
            final StickerView stickerView = activity.stickerView;
            if (stickerView != null) {
                // Cleared before either branch below, so the sticker no longer points at its
                // earlier URL.
                stickerView.imageUrl = null;
                if (stickerView.getCropEffectImage() != null) {
                    StickerView sticker = activity.stickerView;
                    Objects.requireNonNull(sticker);
                    String imageUrl = sticker.getCropEffectImage();
                    Objects.requireNonNull(imageUrl);
                    CropBitmapHandler bitmapHandler = new CropBitmapHandler(activity, file);
                    kotlin.jvm.internal.Ref.ObjectRef<Bitmap> bitmapRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    try {
                        // When the URL maps to a cache value, that value becomes the Glide
                        // signature, so a changed value forces a fresh load instead of reusing a
                        // cached bitmap; without one, only the URL keys the cache.
                        String resolvedUrl = CacheUrlResolver.resolveCacheValue(imageUrl);
                        if (resolvedUrl != null) {
                            Glide.with((Context) activity)
                                    .asBitmap()
                                    .load(imageUrl)
                                    .signature(new ObjectKey(resolvedUrl))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SignedBitmapTarget(bitmapRef, bitmapHandler));
                        } else {
                            Glide.with((Context) activity).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapTarget(bitmapRef, bitmapHandler));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Without an effect image, the sticker is pointed at the new file's path and
                    // reloaded from it.
                    if (activity.stickerView != null) {
                        activity.stickerView.setDrawableId(file.getPath());
                    }
                    if (activity.stickerView != null) {
                        StickerView currentSticker = activity.stickerView;
                        currentSticker.loadImage(null, currentSticker.getDrawableId());
                    }
                }
            } else {
                // No sticker exists yet, so the file is added as a new one; isSaved was set to
                // true above, so true is passed here.
                EditActivity.addStickerView(editActivity, null, file.getPath(), false, null, 0, 0, 0.0F, 0.0F, null, editActivity.isSaved, false, null, 3568);
            }
            // Whichever branch ran, the current sticker is then passed to onTouchDown as if it had
            // been touched.
            if (activity.stickerView != null) {
                activity.onTouchDown(activity.stickerView);
            }
        } else {
            Uri uri = Uri.fromFile(file);
            androidx.activity.result.ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> cropLauncher = activity.cropLauncher;
            com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.outputCompressFormat = Bitmap.CompressFormat.PNG;
            // The crop result comes back through cropLauncher's registered callback; guidelines
            // are always on and the output is PNG.
            cropLauncher.launch(new com.canhub.cropper.CropImageContractOptions(uri, options), null);
        }
    }
}
