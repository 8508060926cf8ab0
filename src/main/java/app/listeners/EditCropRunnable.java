/*
 * Applies a newly chosen image path to EditActivity's active sticker. It clears the sticker's
 * cached bitmaps and image URL, sets the path as its drawable id, then takes one of three paths. A
 * sticker with a crop-effect image has that image loaded as a bitmap through Glide into
 * CropEffectBitmapCallback. A focused sticker is sent to UCrop with an aspect ratio taken from its
 * component info. Any other sticker is reloaded from the new path; a background photo first loses
 * up to two ImageViews from the txt_stkr_rel container. Finally the active sticker, if any, goes
 * to onTouchDown.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.glide.CacheUrlResolver;
import app.sticker.StickerView;
import app.sticker.model.StickerData;
import app.util2.AppUtils;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EditCropRunnable implements Runnable {
    public final /* synthetic */ EditActivity activity;
    /**
     * Path of the new image. It becomes the sticker's drawable id and the source for UCrop or
     * loadImage.
     */
    public final /* synthetic */ String imagePath;

    @Override
    public final void run() {
        EditActivity activity = this.activity;
        String imagePath = this.imagePath;
        StickerView stickerView = activity.activeSticker;
        // Clearing the source bitmap, original bitmap and URL first means nothing from the
        // previous image stays on the sticker once its drawable id changes.
        if (stickerView != null) {
            stickerView.sourceBitmap = null;
        }
        if (stickerView != null) {
            stickerView.originalBitmap = null;
        }
        if (stickerView != null) {
            stickerView.imageUrl = null;
        }
        if (stickerView != null) {
            stickerView.setDrawableId(imagePath);
        }
        StickerView stickerView2 = activity.activeSticker;
        // The crop-effect branch takes priority over focus and background-photo handling. On this
        // path the new image is only stored as the drawable id, not loaded here.
        if ((stickerView2 == null ? null : stickerView2.getCropEffectImage()) != null) {
            StickerView stickerView3 = activity.activeSticker;
            String cropEffectImage = stickerView3 != null ? stickerView3.getCropEffectImage() : null;
            Intrinsics.checkNotNull(cropEffectImage);
            CropEffectBitmapCallback bitmapCallback = new CropEffectBitmapCallback(activity);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(cropEffectImage, "url");
            Intrinsics.checkNotNullParameter(bitmapCallback, "onBitmapCreated");
            // Holder passed to the Glide target together with the callback.
            Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
            // Any exception while starting the load is swallowed, so the sticker simply receives
            // no effect bitmap.
            try {
                String resolveCacheValue = CacheUrlResolver.resolveCacheValue(cropEffectImage);
                // When CacheUrlResolver returns a value for the URL, that value becomes the Glide
                // signature, so a changed value makes Glide treat the URL as a new cache entry.
                // When it returns null, the URL alone keys the cache.
                if (resolveCacheValue != null) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with((Context) activity).asBitmap().load(cropEffectImage)).signature(new ObjectKey(resolveCacheValue))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SignedBitmapTarget(bitmapRef, bitmapCallback));
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with((Context) activity).asBitmap().load(cropEffectImage)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new BitmapTarget(bitmapRef, bitmapCallback));
                }
            } catch (Exception unused) {
            }
        } else {
            StickerView stickerView4 = activity.activeSticker;
            // Only a focused sticker is cropped. The opacity and alignment fields of its component
            // info serve as the aspect-ratio x and y, so 4 and 5 give a 4:5 crop.
            if (stickerView4 != null && stickerView4.focused) {
                Intrinsics.checkNotNull(stickerView4);
                StickerData componentInfo = stickerView4.getComponentInfo(true);
                Intrinsics.checkNotNull(componentInfo);
                int opacity = componentInfo.opacity;
                StickerView stickerView5 = activity.activeSticker;
                Intrinsics.checkNotNull(stickerView5);
                StickerData componentInfo2 = stickerView5.getComponentInfo(true);
                Intrinsics.checkNotNull(componentInfo2);
                int alignment = componentInfo2.alignment;
                // The output file in the cache directory is named through AppUtils from the prefix
                // crop and the suffix .jpeg. The result returns to the activity under
                // cropRequestCode.
                UCrop.of(Uri.fromFile(new File(imagePath)), Uri.fromFile(new File(activity.getCacheDir(), AppUtils.appendTimeMillis(AppUtils.newBuilderWithString("crop"), ".jpeg")))).withAspectRatio((float) opacity, (float) alignment).start(activity, activity.cropRequestCode);
            } else {
                // For a background photo, ImageView children of txt_stkr_rel are collected first
                // and removed afterwards, because removing views while indexing would shift the
                // remaining children.
                if (stickerView4 != null && stickerView4.backgroundPhoto) {
                    ArrayList arrayList = new ArrayList();
                    FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
                    int childCount = frameLayout.getChildCount();
                    int index = 0;
                    // childCount is fixed before the loop, while the container is looked up again
                    // on each pass.
                    while (index < childCount) {
                        int next = index + 1;
                        FrameLayout frameLayout2 = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
                        View childAt = frameLayout2.getChildAt(index);
                        if (childAt instanceof ImageView) {
                            arrayList.add(childAt);
                        }
                        index = next;
                    }
                    // At most the first two ImageViews found are removed; any further ones stay in
                    // the container.
                    if (!arrayList.isEmpty()) {
                        FrameLayout frameLayout3 = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
                        frameLayout3.removeView((View) arrayList.get(0));
                        FrameLayout frameLayout4 = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
                        if (arrayList.size() > 1) {
                            frameLayout4.removeView((View) arrayList.get(1));
                        }
                    }
                }
                StickerView stickerView6 = activity.activeSticker;
                if (stickerView6 != null) {
                    // Reloads the sticker from its drawable id, which now holds imagePath.
                    stickerView6.loadImage(null, stickerView6.getDrawableId());
                }
            }
        }
        StickerView stickerView7 = activity.activeSticker;
        // Runs after every branch, including the Glide branch, whose bitmap may not have arrived
        // yet.
        if (stickerView7 != null) {
            activity.onTouchDown(stickerView7);
        }
    }

    public /* synthetic */ EditCropRunnable(EditActivity editActivity, String path) {
        this.activity = editActivity;
        this.imagePath = path;
    }
}
