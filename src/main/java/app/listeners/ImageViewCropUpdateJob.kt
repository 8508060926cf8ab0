package app.listeners

import android.graphics.BitmapFactory
import com.alvovan.adbanao.activities.EditActivity
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Coroutine body (main thread): the cropped picture becomes the editor's background image. */
class ImageViewCropUpdateJob(
    private val result: CropImageView.CropResult,
    private val activity: EditActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val path = result.getUriFilePath(activity, false) ?: return Unit
        val bitmap = BitmapFactory.decodeFile(path) ?: return Unit
        activity.backgroundImageView?.setImageBitmap(bitmap)
        activity.isEdited = true
        return Unit
    }
}
