/*
 * Applies frame-shape choices to EditActivity's selected image sticker. Choosing the original
 * restores the sticker's originalBitmap and clears its cropEffectImage. Choosing a shape loads the
 * shape URL as a Bitmap with Glide; through onBitmapCreated, it records the URL on the sticker and
 * passes the bitmap to EditActivity.applyCroppedBitmap.
 */
package app.listeners

import android.content.Context
import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.ShapeEffectModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import app.glide.CacheUrlResolver
import app.ui.FrameSelectFragment2
import app.video.task.BitmapTarget
import app.video.task.SignedBitmapTarget
import kotlin.jvm.internal.Ref.ObjectRef

class ShapeSelectionCallback(private val activity: EditActivity) :
    FrameSelectFragment2.FrameSelectListener {
    override fun onOriginalSelected() {
        activity.selectedImageSticker?.let { it.setMainImageBitmap(it.originalBitmap) }
        // Requires a selected sticker, since the !! here throws when none is selected.
        activity.selectedImageSticker!!.sourceBitmap = activity.selectedImageSticker!!.originalBitmap
        activity.selectedImageSticker?.cropEffectImage = null

    }

    override fun onShapeSelected(shape: ShapeEffectModel) {
        val shapeUrl = shape.shapeUrl
        // Reads selectedImageSticker when the bitmap arrives, not when the shape was picked; if it
        // is null by then, only applyCroppedBitmap runs.
        val onBitmapCreated: (Bitmap) -> Unit = {
            activity.selectedImageSticker?.cropEffectImage = shape.shapeUrl
            EditActivity.applyCroppedBitmap(activity, it)
        }
        val bitmapRef = ObjectRef<Bitmap>()
        try {
            // a cache key, when present, is used as the Glide signature
            val cacheKey = CacheUrlResolver.resolveCacheValue(shapeUrl)
            if (cacheKey != null) {
                // A different cache key gives a different Glide signature, so a changed key misses
                // the cached copy and fetches the shape again.
                Glide.with(activity as Context).asBitmap().load(shapeUrl)
                    .signature(ObjectKey(cacheKey))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(SignedBitmapTarget(bitmapRef, onBitmapCreated))
            } else {
                Glide.with(activity as Context).asBitmap().load(shapeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(BitmapTarget(bitmapRef, onBitmapCreated))
            }
        } catch (e: Exception) {
        }
    }

}
