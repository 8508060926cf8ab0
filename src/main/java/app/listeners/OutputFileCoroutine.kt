package app.listeners

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body: the downloaded background-removed picture becomes the screen's result
 * (outputFile) and is shown in its preview.
 */
class OutputFileCoroutine(
    private val file: File,
    private val activity: BackgroundRemovalActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return Unit
        activity.runOnUiThread {
            activity.outputFile = file
            activity.findViewById<ImageView>(R.id.imageView).setImageBitmap(bitmap)
        }
        return Unit
    }
}
