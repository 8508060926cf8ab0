package app.listeners

import android.graphics.Bitmap
import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView
import kotlin.coroutines.Continuation

/** Coroutine body (main thread): the cropped picture replaces the image of the selected sticker. */
class StickerCropUpdateJob(
    result: CropImageView.CropResult,
    activity: EditActivity,
    completion: Continuation<*>?
) : ImageViewCropUpdateJob(result, activity, completion) {

    override fun applyBitmap(bitmap: Bitmap) {
        activity.applyCroppedBitmap(bitmap)
    }
}
