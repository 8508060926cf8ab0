/*
 * Glide target that collects social media icon bitmaps one at a time. When the shared counter
 * reaches the size of the model's social media list, it joins the bitmaps into one image, saves it
 * as a timestamp-named JPEG in the activity cache directory and passes the file path to
 * onImageReady. The counter and bitmap list come in by reference, so every target built with them
 * counts toward the same total, and whichever target finishes last does the join.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.video.task.ImageBitmapUtil
import app.video.task.saveBitmapInCacheDirectory
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

// Custom Target to load multiple social media icons
class BrandImageTarget(
    private val fragment: StoryFragment,
    private val loadedCounter: Ref.IntRef,
    private val bitmaps: ArrayList<Bitmap>,
    private val model: UploadBrandDetailsModel,
    private val onImageReady: (String) -> Unit
) : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        // A failed icon still counts as finished, so one broken load does not block the join; its
        // bitmap is left out. For example, with 3 icons and 1 failure the joined image holds 2.
        loadedCounter.element++

        // When failed to load, check if all media already loaded to update UI
        if (model.socialMediaList!!.size == loadedCounter.element) {
            val newBitmap = ImageBitmapUtil.joinBitmaps(bitmaps)
            val fileName = StringBuilder().append(System.currentTimeMillis()).append(".jpeg").toString()

            val filePath = saveBitmapInCacheDirectory(
                newBitmap,
                fileName,
                fragment.requireActivity().cacheDir.path
            ).path

            onImageReady(filePath)
        }
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Nothing runs once the fragment is detached, because requireActivity below would throw.
        // The counter is not advanced in that case either, so the join for this batch never
        // happens.
        if (fragment.context != null) {
            try {
                loadedCounter.element++
                bitmaps.add(resource)

                // Once all bitmaps are loaded, combine and return
                if (model.socialMediaList!!.size == loadedCounter.element) {
                    val newBitmap = ImageBitmapUtil.joinBitmaps(bitmaps)
                    val fileName = "${System.currentTimeMillis()}.jpeg"
                    val filePath = saveBitmapInCacheDirectory(
                        newBitmap,
                        fileName,
                        fragment.requireActivity().cacheDir.path
                    ).path
                    onImageReady(filePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
