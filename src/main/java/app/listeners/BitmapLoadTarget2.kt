/*
 * Gathers Glide bitmap loads into one joined image. The caller supplies the IntRef counter and the
 * bitmap list, and each callback compares the counter with the size of
 * uploadModel.socialMediaList. The callback that makes them equal joins the collected bitmaps,
 * saves the result as a JPEG in the cache directory and passes the file path to onComplete.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.video.task.ImageBitmapUtil
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class BitmapLoadTarget2 constructor(
    private val counter: Ref.IntRef,
    private val bitmaps: ArrayList<Bitmap>,
    private val uploadModel: UploadBrandDetailsModel,
    private val onComplete: (String) -> Unit,
    private val activity: EditActivity
) : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // A failed load still counts toward the total so the batch can finish. Only successful
        // bitmaps are joined, and nothing is saved or reported if none succeeded.
        counter.element += 1
        if (uploadModel.socialMediaList!!.size == counter.element && bitmaps.size > 0) {

            val bitmap = ImageBitmapUtil.joinBitmaps(bitmaps)

            val fileName = "${System.currentTimeMillis()}.jpeg"
            val dirPath = activity.cacheDir.path
            val file = ImageUtil.saveBitmap(bitmap, fileName, dirPath)

            onComplete(file.path)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        counter.element += 1
        bitmaps.add(resource)

        // Example: with three entries in socialMediaList, the third callback to arrive triggers
        // the join, whether that load succeeded or failed.
        if (bitmaps.size > 0 && uploadModel.socialMediaList!!.size == counter.element) {
            val bitmap = ImageBitmapUtil.joinBitmaps(bitmaps)

            val fileName = "${System.currentTimeMillis()}.jpeg"
            val dirPath = activity.cacheDir.path
            val file = ImageUtil.saveBitmap(bitmap, fileName, dirPath)

            onComplete(file.path)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
