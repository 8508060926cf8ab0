/*
 * Points the edit activity's selected sticker at a new drawable id and drops its cached bitmap,
 * mask and effect. If the sticker has a crop effect image, Glide loads that image as a bitmap and
 * hands the result to CropEffectBitmapCallback. The load uses a cache signature when
 * CacheUrlResolver returns one. Otherwise the sticker reloads its own image from the new id.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvovan.adbanao.activities.EditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import app.glide.CacheUrlResolver;
import app.sticker.StickerView;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EditImageLoadRunnable implements Runnable {
    public final EditActivity activity;
    public final String drawableId;

    public EditImageLoadRunnable(EditActivity activity, String drawableId) {
        this.activity = activity;
        this.drawableId = drawableId;
    }

    @Override
    public final void run() {
        // Every step re-checks for null, so when no sticker is selected the run does nothing.
        StickerView sticker = activity.selectedStickerView;
        String cropEffectImage = null;
        if (sticker != null) {
            // The caches are cleared before the id changes, so nothing built from the old drawable
            // stays attached to the sticker.
            sticker.cachedBitmap = null;
        }
        if (sticker != null) {
            sticker.cachedMask = null;
        }
        if (sticker != null) {
            sticker.cachedEffect = null;
        }
        if (sticker != null) {
            sticker.setDrawableId(drawableId);
        }
        StickerView sticker1 = activity.selectedStickerView;
        if ((sticker1 == null ? null : sticker1.getCropEffectImage()) != null) {
            StickerView sticker2 = activity.selectedStickerView;
            if (sticker2 != null) {
                cropEffectImage = sticker2.getCropEffectImage();
            }
            Intrinsics.checkNotNull(cropEffectImage);
            CropEffectBitmapCallback onBitmapCreated = new CropEffectBitmapCallback(activity);
            // The holder goes to the target together with the callback.
            Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
            try {
                String cacheKey = CacheUrlResolver.resolveCacheValue(cropEffectImage);
                // A non-null cache value becomes an ObjectKey signature, so Glide treats a changed
                // value as a new cache entry. DiskCacheStrategy.ALL keeps both the source and the
                // decoded result on disk.
                if (cacheKey != null) {
                    Glide.with((Context) activity).asBitmap().load(cropEffectImage)
                            .signature(new ObjectKey(cacheKey)).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SignedBitmapTarget(bitmapRef, onBitmapCreated));
                } else {
                    Glide.with((Context) activity).asBitmap().load(cropEffectImage)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapTarget(bitmapRef, onBitmapCreated));
                }
            } catch (Exception e) {}
        } else {
            StickerView sticker2 = activity.selectedStickerView;
            if (sticker2 != null) {
                // Passes null together with the id that was just set, so the sticker loads from
                // its new drawable id.
                sticker2.loadImage(null, sticker2.getDrawableId());
            }
        }
    }
}
