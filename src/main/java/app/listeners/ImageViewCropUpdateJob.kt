/*
 * Takes a finished crop result, resolves it to a file path and decodes that file into a bitmap.
 * The bitmap then becomes the editor's background. Subclasses can override applyBitmap to use the
 * bitmap differently.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Coroutine body (main thread): the cropped picture becomes the editor's background image. */
open class ImageViewCropUpdateJob(
    private val result: CropImageView.CropResult,
    protected val activity: EditActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // A missing file path or a file that cannot be decoded ends the job quietly, leaving the
        // background unchanged.
        val path = result.getUriFilePath(activity, false) ?: return Unit
        val bitmap = BitmapFactory.decodeFile(path) ?: return Unit
        applyBitmap(bitmap)
        return Unit
    }

    protected open fun applyBitmap(bitmap: Bitmap) {
        activity.backgroundImageView?.setImageBitmap(bitmap)
        // Marks the editor as changed once the new image is set.
        activity.isEdited = true
    }
}
