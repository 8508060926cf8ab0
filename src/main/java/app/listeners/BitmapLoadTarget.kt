/*
 * Receives one Glide bitmap load at original size and, once the last expected load has finished,
 * joins the collected bitmaps into one JPEG with a random name in the activity's cache directory,
 * then passes its path to the callback. The counter and bitmap list are passed in rather than
 * owned, so targets built with the same pair advance one shared count. That count covers successes
 * and failures alike and is compared with the size of model.socialMediaList.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.util.UUID

import kotlin.jvm.internal.Ref

import app.video.task.ImageBitmapUtil
import app.video.task.saveBitmapInCacheDirectory

class BitmapLoadTarget(
    private val loadCounter: Ref.IntRef,
    private val bitmaps: ArrayList<Bitmap>,
    private val model: UploadBrandDetailsModel,
    private val callback: (String) -> Unit,
    private val activity: DownloadSlideShowTemplateActivity
) : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Counting comes before the check. With three entries, the third finished load of any
        // outcome brings the counter to 3 and starts the join.
        loadCounter.element++
        bitmaps.add(resource)
        if (bitmaps.isNotEmpty() && model.socialMediaList!!.size == loadCounter.element) {
            val generatedImage = ImageBitmapUtil.joinBitmaps(bitmaps).let {
                val fileName1 = "${UUID.randomUUID()}.jpeg"
                saveBitmapInCacheDirectory(
                    bitmap = it,
                    imageName = fileName1,
                    directoryPath = activity.cacheDir.path,
                )
            }
            callback(generatedImage.path)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        this.loadCounter.element++
        if (this.model.socialMediaList!!.size == this.loadCounter.element && bitmaps.size > 0) {
            val generatedImage = ImageBitmapUtil.joinBitmaps(this.bitmaps).let {
                val fileName1 = "${UUID.randomUUID()}.jpeg"
                saveBitmapInCacheDirectory(
                    bitmap = it,
                    imageName = fileName1,
                    directoryPath = this.activity.cacheDir.path,
                )
            }
            this.callback(generatedImage.path)
        }
    }


    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
