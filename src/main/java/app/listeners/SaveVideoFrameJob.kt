package app.listeners

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageUtil
import app.video.task.VideoGeneratorUtil
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the animated export: stores the captured still frame in the cache, then on the
 * UI thread renders the animated stickers over it into a video, which goes to the export callback.
 */
class SaveVideoFrameJob(
    private val frameBitmap: Bitmap,
    private val frameName: String,
    private val activity: EditActivity,
    private val progressDialog: ProgressDialog2,
    private val callback: (File, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val frame = ImageUtil.saveBitmap(frameBitmap, frameName, activity.cacheDir.path, 100, Bitmap.CompressFormat.PNG)
        activity.runOnUiThread {
            VideoGeneratorUtil.overlayGifStickers(
                activity, activity.findViewById<RelativeLayout>(R.id.loaderView),
                activity.findViewById<FrameLayout>(R.id.txt_stkr_rel), activity.posX, activity.posY,
                activity.overlayPath, frame.path, frameBitmap.height, frameBitmap.width, progressDialog, false, callback
            )
        }
        return Unit
    }
}
