package app.video.task

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import com.alvovan.adbanao.model.GetTemplatesModel
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Captures a screenshot of the current frame in the frameLayout container.
 * 
 * @param frameLayout The frameLayout container to capture
 * @param template The template model containing sample image information
 * @param context The context whose cache directory receives the file
 * @param activity The calling activity
 * @param deferredCompletion Deferred to complete with the captured file
 */
suspend fun captureTemplateFrame(
    frameLayout: FrameLayout,
    template: GetTemplatesModel,
    context: Context,
    activity: Activity,
    deferredCompletion: CompletableDeferred<File>
) {
    // Without a sample image the id is empty, and the name carries only the timestamp and suffix.
    val screenshotId = template.sample_image?.hashCode()?.toString() ?: ""
    
    // Create a bitmap from the frame layout
    val bmp = Bitmap.createBitmap(frameLayout.width, frameLayout.height, Bitmap.Config.ARGB_8888)
    // The view must already be laid out, because createBitmap rejects a zero width or height.
    // Drawing happens on the calling thread.
    val canvas = Canvas(bmp)
    frameLayout.draw(canvas)

    // Save bitmap to cache on a background thread
    val deferredFile = CompletableDeferred<File>()
    // Only the PNG encoding and write run on the IO dispatcher. The millisecond prefix keeps
    // repeated captures of one template from sharing a name.
    CoroutineScope(Dispatchers.IO).launch {
        ("${System.currentTimeMillis()}_${screenshotId}_C_adbanao.png").run {
            val res = ImageUtil.saveBitmap(
                bmp,
                this,
                context.cacheDir.path,
                format = Bitmap.CompressFormat.PNG
            )
            deferredFile.complete(res)
        }
    }

    // Wait for the file to be saved
    val file = deferredFile.await()
    
    // Complete the deferred with the captured file
    deferredCompletion.complete(file)
}
